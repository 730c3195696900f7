/*
 * Holds typed references to the views of the tracking_order_details resource: an image view, a
 * plain View and eleven text views under a LinearLayout root. Unlike the ConstraintLayout bindings
 * alongside it, getRoot here returns a LinearLayout, so callers that add the root to a container
 * get that type. inflate builds the tree and calls bind, which resolves each child by id in field
 * order and throws on the first one that is absent. After construction the fields are final and
 * all point into the tree that getRoot returns.
 */
package com.cylelio.trackorderpresentation.databinding;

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

import com.cylelio.trackorderpresentation.R;

public final class TrackingOrderDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in orderDetailsLayout; bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView orderDetailsIcon;

  /**
   * Filled with the root view by bind rather than found by id, so it is the same object as
   * getRoot.
   */
  @NonNull
  public final LinearLayout orderDetailsLayout;

  @NonNull
  public final View orderDetailsSep;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderDateValue;

  @NonNull
  public final TextView tvOrderDetails;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderIdValue;

  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TextView tvOrderTotalValue;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentMethodValue;

  @NonNull
  public final TextView tvStoreLabel;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Only bind calls this, after every view has passed its null check; the eleven TextView
   * parameters must stay in the same order as the call in bind, since a swap still compiles.
   */
  private TrackingOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView orderDetailsIcon, @NonNull LinearLayout orderDetailsLayout,
      @NonNull View orderDetailsSep, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderDateValue, @NonNull TextView tvOrderDetails,
      @NonNull TextView tvOrderId, @NonNull TextView tvOrderIdValue, @NonNull TextView tvOrderTotal,
      @NonNull TextView tvOrderTotalValue, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentMethodValue, @NonNull TextView tvStoreLabel,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.orderDetailsIcon = orderDetailsIcon;
    this.orderDetailsLayout = orderDetailsLayout;
    this.orderDetailsSep = orderDetailsSep;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderDateValue = tvOrderDateValue;
    this.tvOrderDetails = tvOrderDetails;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdValue = tvOrderIdValue;
    this.tvOrderTotal = tvOrderTotal;
    this.tvOrderTotalValue = tvOrderTotalValue;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodValue = tvPaymentMethodValue;
    this.tvStoreLabel = tvStoreLabel;
    this.tvStoreName = tvStoreName;
  }

  /**
   * The return type is narrowed to LinearLayout, the layout's root type, rather than the View
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and has no container layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so the inflater returns this layout's root; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.tracking_order_details, parent, false);
    // In this branch parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks follow field order and id is reassigned before each one, so with tvOrderDate and
    // tvStoreName both absent the error names tvOrderDate.
    missingId: {
      id = R.id.orderDetailsIcon;
      ImageView orderDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsIcon == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the icon lookup has already
      // passed and before the later ids are checked.
      LinearLayout orderDetailsLayout = (LinearLayout) rootView;

      id = R.id.orderDetailsSep;
      View orderDetailsSep = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsSep == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderDateValue;
      TextView tvOrderDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDateValue == null) {
        break missingId;
      }

      id = R.id.tvOrderDetails;
      TextView tvOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetails == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderIdValue;
      TextView tvOrderIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdValue == null) {
        break missingId;
      }

      id = R.id.tvOrderTotal;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalValue;
      TextView tvOrderTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalValue == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodValue;
      TextView tvPaymentMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodValue == null) {
        break missingId;
      }

      id = R.id.tvStoreLabel;
      TextView tvStoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLabel == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as orderDetailsLayout, so the two fields
      // refer to one view.
      return new TrackingOrderDetailsBinding((LinearLayout) rootView, orderDetailsIcon,
          orderDetailsLayout, orderDetailsSep, tvOrderDate, tvOrderDateValue, tvOrderDetails,
          tvOrderId, tvOrderIdValue, tvOrderTotal, tvOrderTotalValue, tvPaymentMethod,
          tvPaymentMethodValue, tvStoreLabel, tvStoreName);
    }
    // Turns the numeric id into its package:type/name resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
