/*
 * Binds one store block of a tracked order: seller and store-name labels, a receipt text and an
 * embedded delivery-fee card. bind looks up each id in order and treats the root as the block
 * container. It hands the view at store_delivery_fee to StoreDeliveryFeeLayoutBinding.bind, so the
 * nested card is checked too. A missing id ends in a NullPointerException naming it.
 */
package com.cylelio.trackorderpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.trackorderpresentation.R;

public final class SoldByStoreTrackOrderItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hideReceiptCheck;

  @NonNull
  public final TextView soldBy;

  @NonNull
  public final ConstraintLayout soldByLayout;

  /**
   * This is a child binding rather than a view. Its views are reached through it, and its root is
   * the view found at store_delivery_fee.
   */
  @NonNull
  public final StoreDeliveryFeeLayoutBinding storeDeliveryFee;

  @NonNull
  public final TextView storeName;

  private SoldByStoreTrackOrderItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hideReceiptCheck, @NonNull TextView soldBy,
      @NonNull ConstraintLayout soldByLayout, @NonNull StoreDeliveryFeeLayoutBinding storeDeliveryFee,
      @NonNull TextView storeName) {
    this.rootView = rootView;
    this.hideReceiptCheck = hideReceiptCheck;
    this.soldBy = soldBy;
    this.soldByLayout = soldByLayout;
    this.storeDeliveryFee = storeDeliveryFee;
    this.storeName = storeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoldByStoreTrackOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoldByStoreTrackOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned detached. When attachToParent is true it is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.sold_by_store_track_order_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoldByStoreTrackOrderItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view id.
    int id;
    missingId: {
      id = R.id.hideReceiptCheck;
      TextView hideReceiptCheck = ViewBindings.findChildViewById(rootView, id);
      if (hideReceiptCheck == null) {
        break missingId;
      }

      id = R.id.soldBy;
      TextView soldBy = ViewBindings.findChildViewById(rootView, id);
      if (soldBy == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so soldByLayout and getRoot return the same
      // object and id still holds soldBy's id here.
      ConstraintLayout soldByLayout = (ConstraintLayout) rootView;

      id = R.id.store_delivery_fee;
      // Looked up as a plain View because the nested binding decides its concrete type.
      // StoreDeliveryFeeLayoutBinding.bind casts it to MaterialCardView and may throw for its own
      // missing ids, in which case the message names the inner id.
      View storeDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (storeDeliveryFee == null) {
        break missingId;
      }
      StoreDeliveryFeeLayoutBinding binding_storeDeliveryFee = StoreDeliveryFeeLayoutBinding.bind(storeDeliveryFee);

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      return new SoldByStoreTrackOrderItemLayoutBinding((ConstraintLayout) rootView, hideReceiptCheck,
          soldBy, soldByLayout, binding_storeDeliveryFee, storeName);
    }
    // Built only on a break. getResourceName turns the stored int into a readable name, such as
    // one ending in id/storeName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
