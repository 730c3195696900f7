/*
 * Binds the delivery-address section of the track-order screen: address name and details, phone
 * number, instructions, an icon and a separator. inflate builds the tree from
 * track_order_delivery_address_layout and passes it to bind. bind checks seven ids in a fixed
 * order, takes the root as shippingLayout, and returns a holder with every field non-null.
 * ActivityTrackOrderBinding binds it through the view at order_delivery_address_layout, so a
 * failure here stops the whole screen's binding.
 */
package com.cylelio.trackorderpresentation.databinding;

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

import com.cylelio.trackorderpresentation.R;

/**
 * An immutable holder; instances come only from inflate or bind.
 */
public final class TrackOrderDeliveryAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deliveryCarIcon;

  @NonNull
  public final View sep2;

  @NonNull
  public final TextView shippingAddress;

  /**
   * The same object as the root, kept as its own field alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout shippingLayout;

  @NonNull
  public final TextView tvAddressDetails;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Stores its arguments unchanged. The non-null guarantee rests on bind having checked them
   * first.
   */
  private TrackOrderDeliveryAddressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deliveryCarIcon, @NonNull View sep2, @NonNull TextView shippingAddress,
      @NonNull ConstraintLayout shippingLayout, @NonNull TextView tvAddressDetails,
      @NonNull TextView tvAddressName, @NonNull TextView tvInstructions,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.deliveryCarIcon = deliveryCarIcon;
    this.sep2 = sep2;
    this.shippingAddress = shippingAddress;
    this.shippingLayout = shippingLayout;
    this.tvAddressDetails = tvAddressDetails;
    this.tvAddressName = tvAddressName;
    this.tvInstructions = tvInstructions;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackOrderDeliveryAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackOrderDeliveryAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root, not parent, comes back and can be bound.
    // Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.track_order_delivery_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackOrderDeliveryAddressLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view id.
    int id;
    // The seven lookups run in field order and the first null stops the sequence. If a layout
    // lacks both tvInstructions and tvPhoneNumber, only tvInstructions is reported.
    missingId: {
      id = R.id.deliveryCarIcon;
      ImageView deliveryCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCarIcon == null) {
        break missingId;
      }

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.shippingAddress;
      TextView shippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddress == null) {
        break missingId;
      }

      // This line sits between lookups but does not touch id. A root other than ConstraintLayout
      // throws ClassCastException here, after deliveryCarIcon, sep2 and shippingAddress were
      // found.
      ConstraintLayout shippingLayout = (ConstraintLayout) rootView;

      id = R.id.tvAddressDetails;
      TextView tvAddressDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetails == null) {
        break missingId;
      }

      id = R.id.tvAddressName;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the cast above succeeded.
      return new TrackOrderDeliveryAddressLayoutBinding((ConstraintLayout) rootView,
          deliveryCarIcon, sep2, shippingAddress, shippingLayout, tvAddressDetails, tvAddressName,
          tvInstructions, tvPhoneNumber);
    }
    // id always comes from R.id here, so getResourceName resolves it to a full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
