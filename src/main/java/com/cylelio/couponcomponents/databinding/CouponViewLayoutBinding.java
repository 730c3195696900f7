/*
 * Wraps an inflated coupon entry layout so callers reach its apply and remove buttons, code input,
 * inner layout and error text through typed final fields instead of repeated id lookups. Either
 * inflate overload turns the coupon_view_layout resource into a view tree and hands it to bind,
 * which resolves each required child by id and throws if one is absent. bind can also be called
 * directly on a tree inflated elsewhere. The root is a ConstraintLayout stored twice, as the
 * private rootView behind getRoot() and as couponParentView, so both name the same object.
 */
package com.cylelio.couponcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cylelio.couponcomponents.R;

public final class CouponViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnApplyCoupon;

  @NonNull
  public final MaterialButton btnRemoveCoupon;

  @NonNull
  public final EditText couponEdit;

  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final ConstraintLayout couponParentView;

  @NonNull
  public final TextView tvCouponError;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private CouponViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnApplyCoupon, @NonNull MaterialButton btnRemoveCoupon,
      @NonNull EditText couponEdit, @NonNull ConstraintLayout couponLayout,
      @NonNull ConstraintLayout couponParentView, @NonNull TextView tvCouponError) {
    this.rootView = rootView;
    this.btnApplyCoupon = btnApplyCoupon;
    this.btnRemoveCoupon = btnRemoveCoupon;
    this.couponEdit = couponEdit;
    this.couponLayout = couponLayout;
    this.couponParentView = couponParentView;
    this.tvCouponError = tvCouponError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params suited to
    // parent without adding the view; adding, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.coupon_view_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument inflate passes
      // null with false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view not found: if
    // couponEdit is absent, id is R.id.couponEdit and couponLayout and tvCouponError are never
    // looked up.
    missingId: {
      id = R.id.btnApplyCoupon;
      MaterialButton btnApplyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyCoupon == null) {
        break missingId;
      }

      id = R.id.btnRemoveCoupon;
      MaterialButton btnRemoveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveCoupon == null) {
        break missingId;
      }

      id = R.id.couponEdit;
      EditText couponEdit = ViewBindings.findChildViewById(rootView, id);
      if (couponEdit == null) {
        break missingId;
      }

      id = R.id.couponLayout;
      ConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so couponParentView is rootView itself; a root that is
      // not a ConstraintLayout fails here with ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout couponParentView = (ConstraintLayout) rootView;

      id = R.id.tvCouponError;
      TextView tvCouponError = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponError == null) {
        break missingId;
      }

      return new CouponViewLayoutBinding((ConstraintLayout) rootView, btnApplyCoupon,
          btnRemoveCoupon, couponEdit, couponLayout, couponParentView, tvCouponError);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/tvCouponError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
