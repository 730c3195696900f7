/*
 * Wraps option_item_view_holder, a ConstraintLayout holding a selection image and a MaterialButton
 * for the option name. The inflate overloads create the view and call bind. bind requires both
 * children to be present and otherwise returns a binding whose fields stay fixed for its lifetime.
 */
package com.cylelio.filterpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cylelio.filterpresentation.R;

public final class OptionItemViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final MaterialButton tvOptionName;

  private OptionItemViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelected, @NonNull MaterialButton tvOptionName) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.tvOptionName = tvOptionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches with an explicit addView, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.option_item_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemViewHolderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      // imgSelected is checked first, so if both children are missing, the message names
      // imgSelected.
      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.tvOptionName;
      MaterialButton tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, the only point where its type is checked.
      return new OptionItemViewHolderBinding((ConstraintLayout) rootView, imgSelected,
          tvOptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
