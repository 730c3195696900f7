/*
 * Gives typed access to the views of the track_order_summary resource: an image view, a plain View
 * and thirteen text views under a ConstraintLayout root. Most text views come as a label and a
 * matching Value field, for coupon, pay, refund, shipping, subtotal and total, plus
 * tvOrderSummaryOrderValue on its own. Inflating goes through inflate, which builds the tree and
 * calls bind. bind resolves every child by id, in field order, and builds the instance only when
 * none is absent. The fields are final and point into the same tree that getRoot returns.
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

public final class TrackOrderSummaryBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot; bind stores this same view in orderSummaryLayout as
   * well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView orderSummaryIcon;

  /**
   * Not looked up by id: bind casts the root view into this field, so a root that is not a
   * ConstraintLayout throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout orderSummaryLayout;

  @NonNull
  public final View orderSummarySep;

  /**
   * Each label here has a separate Value partner below, and bind checks both on their own, so a
   * layout that drops either one of a pair fails to bind.
   */
  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvOrderSummaryOrderValue;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayValue;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundValue;

  @NonNull
  public final TextView tvShipping;

  @NonNull
  public final TextView tvShippingValue;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSubtotalValue;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalValue;

  /**
   * Thirteen TextView parameters in a row mean that swapping two of them still compiles, so this
   * order must stay matched to the field list and to the call in bind.
   */
  private TrackOrderSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView orderSummaryIcon, @NonNull ConstraintLayout orderSummaryLayout,
      @NonNull View orderSummarySep, @NonNull TextView tvCoupon, @NonNull TextView tvCouponValue,
      @NonNull TextView tvOrderSummaryOrderValue, @NonNull TextView tvPay,
      @NonNull TextView tvPayValue, @NonNull TextView tvRefund, @NonNull TextView tvRefundValue,
      @NonNull TextView tvShipping, @NonNull TextView tvShippingValue, @NonNull TextView tvSubtotal,
      @NonNull TextView tvSubtotalValue, @NonNull TextView tvTotal, @NonNull TextView tvTotalValue) {
    this.rootView = rootView;
    this.orderSummaryIcon = orderSummaryIcon;
    this.orderSummaryLayout = orderSummaryLayout;
    this.orderSummarySep = orderSummarySep;
    this.tvCoupon = tvCoupon;
    this.tvCouponValue = tvCouponValue;
    this.tvOrderSummaryOrderValue = tvOrderSummaryOrderValue;
    this.tvPay = tvPay;
    this.tvPayValue = tvPayValue;
    this.tvRefund = tvRefund;
    this.tvRefundValue = tvRefundValue;
    this.tvShipping = tvShipping;
    this.tvShippingValue = tvShippingValue;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalValue = tvSubtotalValue;
    this.tvTotal = tvTotal;
    this.tvTotalValue = tvTotalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout params come from no
    // container; the caller must place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns this layout's root rather than the
    // parent; attaching, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.track_order_summary, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackOrderSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so on a break it holds the first absent id in field
    // order; with tvCoupon and tvTotalValue both missing, tvCoupon is reported.
    missingId: {
      id = R.id.orderSummaryIcon;
      ImageView orderSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryIcon == null) {
        break missingId;
      }

      // The root itself fills this field, which is why no id is set or checked between the icon
      // and separator lookups.
      ConstraintLayout orderSummaryLayout = (ConstraintLayout) rootView;

      id = R.id.orderSummarySep;
      View orderSummarySep = ViewBindings.findChildViewById(rootView, id);
      if (orderSummarySep == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponValue;
      TextView tvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tvOrderSummaryOrderValue;
      TextView tvOrderSummaryOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummaryOrderValue == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPayValue;
      TextView tvPayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPayValue == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvRefundValue;
      TextView tvRefundValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundValue == null) {
        break missingId;
      }

      id = R.id.tvShipping;
      TextView tvShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvShipping == null) {
        break missingId;
      }

      id = R.id.tvShippingValue;
      TextView tvShippingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingValue == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvSubtotalValue;
      TextView tvSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalValue == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as orderSummaryLayout, so both fields
      // end up referring to one view.
      return new TrackOrderSummaryBinding((ConstraintLayout) rootView, orderSummaryIcon,
          orderSummaryLayout, orderSummarySep, tvCoupon, tvCouponValue, tvOrderSummaryOrderValue,
          tvPay, tvPayValue, tvRefund, tvRefundValue, tvShipping, tvShippingValue, tvSubtotal,
          tvSubtotalValue, tvTotal, tvTotalValue);
    }
    // Converts the numeric id into its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
