/*
 * Wraps subcategory_item_layout, a LinearLayout root also exposed as subCatLayout, plus the
 * tvSubCatName label. inflate() builds the tree and always ends in bind(), so both entry points
 * run the same type cast and child check.
 */
package com.cylelio.categoriesUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.categoriesUiComponents.R;

public final class SubcategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout subCatLayout;

  @NonNull
  public final TextView tvSubCatName;

  private SubcategoryItemLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout subCatLayout, @NonNull final TextView tvSubCatName) {
    this.rootView = rootView;
    this.subCatLayout = subCatLayout;
    this.tvSubCatName = tvSubCatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.subcategory_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcategoryItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before the lookup and throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout subCatLayout = (LinearLayout) rootView;

      id = R.id.tvSubCatName;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when the label is absent, which leads to the NullPointerException that names
      // tvSubCatName.
      TextView tvSubCatName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubCatName == null) {
        break missingId;
      }

      return new SubcategoryItemLayoutBinding((LinearLayout) rootView, subCatLayout, tvSubCatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
