/*
 * Wraps a card showing a delivery date, a price and a car icon for one store. bind checks each
 * required id under the root, takes the root card itself as imageFavCard, and builds the holder;
 * inflate first produces the tree from store_delivery_fee_layout.
 * SoldByStoreTrackOrderItemLayoutBinding binds it through the view at store_delivery_fee.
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

import com.google.android.material.card.MaterialCardView;
import com.cylelio.trackorderpresentation.R;

public final class StoreDeliveryFeeLayoutBinding implements ViewBinding {
  /**
   * The card at the root; imageFavCard below refers to this same object.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final MaterialCardView imageFavCard;

  /**
   * An inner container found by id storeDeliveryFee. It is distinct from the store_delivery_fee id
   * that the parent layout uses to locate this whole card.
   */
  @NonNull
  public final ConstraintLayout storeDeliveryFee;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvDeliveryPrice;

  private StoreDeliveryFeeLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView carIcon, @NonNull MaterialCardView imageFavCard,
      @NonNull ConstraintLayout storeDeliveryFee, @NonNull TextView tvDeliveryDate,
      @NonNull TextView tvDeliveryPrice) {
    this.rootView = rootView;
    this.carIcon = carIcon;
    this.imageFavCard = imageFavCard;
    this.storeDeliveryFee = storeDeliveryFee;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvDeliveryPrice = tvDeliveryPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreDeliveryFeeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDeliveryFeeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached unless attachToParent is true, and then parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.store_delivery_fee_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreDeliveryFeeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view id.
    int id;
    missingId: {
      id = R.id.carIcon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      // Cast instead of looked up, so this field gets no missing-view check. If the root is not a
      // MaterialCardView, this line throws ClassCastException before the later lookups run.
      MaterialCardView imageFavCard = (MaterialCardView) rootView;

      id = R.id.storeDeliveryFee;
      // A typed lookup: the found view must be a ConstraintLayout, or the assignment fails with
      // ClassCastException rather than the missing-id error.
      ConstraintLayout storeDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (storeDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDate;
      TextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvDeliveryPrice;
      TextView tvDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryPrice == null) {
        break missingId;
      }

      return new StoreDeliveryFeeLayoutBinding((MaterialCardView) rootView, carIcon, imageFavCard,
          storeDeliveryFee, tvDeliveryDate, tvDeliveryPrice);
    }
    // For a missing tvDeliveryPrice, id was set just before its failed lookup, so the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
