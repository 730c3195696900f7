/*
 * Binds one entry of the standard filter list from filter_standard_item_layout, whose root is a
 * ConstraintLayout. inflate builds the view and delegates to bind, which finds the background,
 * icon and title among the root's children and throws if any is absent. The same object serves as
 * both the root and filterParentLayout.
 */
package com.cylelio.filterpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.filterpresentation.R;

public final class FilterStandardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ConstraintLayout filterParentLayout;

  @NonNull
  public final TextView filterTitle;

  private FilterStandardItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ImageView filterIcon,
      @NonNull ConstraintLayout filterParentLayout, @NonNull TextView filterTitle) {
    this.rootView = rootView;
    this.background = background;
    this.filterIcon = filterIcon;
    this.filterParentLayout = filterParentLayout;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterStandardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterStandardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, the root is added afterwards, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.filter_standard_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterStandardItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      // Checked in this order, so if background and filterTitle are both missing, the exception
      // names only background.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than searched for, because the child lookup covers
      // descendants only.
      ConstraintLayout filterParentLayout = (ConstraintLayout) rootView;

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      return new FilterStandardItemLayoutBinding((ConstraintLayout) rootView, background, filterIcon,
          filterParentLayout, filterTitle);
    }
    // Built only after a break, from the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
