/*
 * Wraps level_4_subcategory_item_layout, whose MaterialCardView root is also exposed as
 * subCatLayout, next to the tvSubCatName label. bind() casts the root first and then requires the
 * one child, throwing NullPointerException with its resource name if it is absent.
 */
package com.cylelio.categoriesUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cylelio.categoriesUiComponents.R;

public final class Level4SubcategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView subCatLayout;

  @NonNull
  public final TextView tvSubCatName;

  private Level4SubcategoryItemLayoutBinding(@NonNull final MaterialCardView rootView,
      @NonNull final MaterialCardView subCatLayout, @NonNull final TextView tvSubCatName) {
    this.rootView = rootView;
    this.subCatLayout = subCatLayout;
    this.tvSubCatName = tvSubCatName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Level4SubcategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Level4SubcategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and attached by hand afterward only when asked, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.level_4_subcategory_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Level4SubcategoryItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup means a root of another type fails with ClassCastException here,
      // not with the missing-view message.
      MaterialCardView subCatLayout = (MaterialCardView) rootView;

      // There is only one lookup, so whenever the block is left early id is R.id.tvSubCatName, and
      // the message always names that view.
      id = R.id.tvSubCatName;
      TextView tvSubCatName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubCatName == null) {
        break missingId;
      }

      return new Level4SubcategoryItemLayoutBinding((MaterialCardView) rootView, subCatLayout,
          tvSubCatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
