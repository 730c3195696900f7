/*
 * Wraps home_cat_item_layout, a LinearLayout with a category icon and a name label. bind() looks
 * up both children before it casts the root, so a missing child is reported before a wrong root
 * type would be detected.
 */
package com.cylelio.categoriesUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.categoriesUiComponents.R;

public final class HomeCatItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCatIcon;

  @NonNull
  public final TextView tvCatName;

  private HomeCatItemLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView imgCatIcon, @NonNull final TextView tvCatName) {
    this.rootView = rootView;
    this.imgCatIcon = imgCatIcon;
    this.tvCatName = tvCatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCatItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; with attachToParent true the
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.home_cat_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCatItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If imgCatIcon is found but tvCatName is null, id is
    // R.id.tvCatName when the block exits, and the message ends with that name.
    missingId: {
      id = R.id.imgCatIcon;
      ImageView imgCatIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCatIcon == null) {
        break missingId;
      }

      id = R.id.tvCatName;
      TextView tvCatName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCatName == null) {
        break missingId;
      }

      // The root cast comes last and throws ClassCastException if the inflated root is not a
      // LinearLayout.
      return new HomeCatItemLayoutBinding((LinearLayout) rootView, imgCatIcon, tvCatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
