/*
 * Gives typed access to one store row: a card holding the store image, the logo view and the store
 * name text. The layout is inflated and then passed to bind, which resolves all three children
 * before building the holder. Any absent child makes bind throw, so the public fields are never
 * null.
 */
package com.velrivex.underliverablecomponents.databinding;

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

import com.velrivex.underliverablecomponents.R;
import com.google.android.material.card.MaterialCardView;

public final class UndeliverableStoreOrderViewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardStoreImage;

  @NonNull
  public final ImageView imgStoreLogo;

  @NonNull
  public final TextView tvStoreName;

  private UndeliverableStoreOrderViewItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardStoreImage, @NonNull ImageView imgStoreLogo,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.cardStoreImage = cardStoreImage;
    this.imgStoreLogo = imgStoreLogo;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UndeliverableStoreOrderViewItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndeliverableStoreOrderViewItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take layout params from that parent.
    // Adding happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.undeliverable_store_order_view_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UndeliverableStoreOrderViewItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // The id is assigned before every lookup, so a break carries the failing one to the throw. If
    // cardStoreImage and imgStoreLogo are found but tvStoreName is not, the message ends with
    // "id/tvStoreName".
    missingId: {
      id = R.id.cardStoreImage;
      MaterialCardView cardStoreImage = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardStoreImage == null) {
        break missingId;
      }

      id = R.id.imgStoreLogo;
      ImageView imgStoreLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStoreLogo == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // All three children were found at this point, and the root must be a ConstraintLayout or
      // the cast throws a ClassCastException.
      return new UndeliverableStoreOrderViewItemLayoutBinding((ConstraintLayout) rootView,
          cardStoreImage, imgStoreLogo, tvStoreName);
    }
    // Converts the remaining id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
