/*
 * Holds typed references to every view the track-order screen needs, so callers read fields
 * instead of looking views up. inflate builds the view tree from activity_track_order and hands it
 * to bind. bind finds each required id under the root, wraps the five included sections in their
 * own binding classes, and builds the instance through the private constructor. A missing id ends
 * in a NullPointerException that names it, so a returned binding has every field non-null.
 */
package com.cylelio.trackorderpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cylelio.trackorderpresentation.R;

/**
 * Instances are immutable. All fields are final and assigned once, and the only way to get one is
 * through inflate or bind.
 */
public final class ActivityTrackOrderBinding implements ViewBinding {
  /**
   * The root of the inflated tree is kept private and exposed through getRoot with its concrete
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final ContentLoadingProgressBar loading;

  /**
   * The five section fields hold child bindings, not views. A section's own views are reached
   * through them, for example orderItemsLayout.cartConfirmationProductsRecycler.
   */
  @NonNull
  public final TrackOrderDeliveryAddressLayoutBinding orderDeliveryAddressLayout;

  @NonNull
  public final TrackingOrderDetailsBinding orderDetailsLayout;

  @NonNull
  public final OrderItemsLayoutBinding orderItemsLayout;

  @NonNull
  public final TrackOrderStepsLayoutBinding orderStepsLayout;

  @NonNull
  public final TrackOrderSummaryBinding orderSummaryLayout;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * The constructor is private, so no instance exists unless bind has checked every view; it only
   * stores its arguments.
   */
  private ActivityTrackOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout btnChat,
      @NonNull NestedScrollView contentLayout, @NonNull ContentLoadingProgressBar loading,
      @NonNull TrackOrderDeliveryAddressLayoutBinding orderDeliveryAddressLayout,
      @NonNull TrackingOrderDetailsBinding orderDetailsLayout,
      @NonNull OrderItemsLayoutBinding orderItemsLayout,
      @NonNull TrackOrderStepsLayoutBinding orderStepsLayout,
      @NonNull TrackOrderSummaryBinding orderSummaryLayout, @NonNull TextView screenTitle,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChat = btnChat;
    this.contentLayout = contentLayout;
    this.loading = loading;
    this.orderDeliveryAddressLayout = orderDeliveryAddressLayout;
    this.orderDetailsLayout = orderDetailsLayout;
    this.orderItemsLayout = orderItemsLayout;
    this.orderStepsLayout = orderStepsLayout;
    this.orderSummaryLayout = orderSummaryLayout;
    this.screenTitle = screenTitle;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent LayoutParams and is not attached; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout's own root comes back rather than parent,
    // and bind can work on it; parent only supplies LayoutParams. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_track_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackOrderBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view id.
    int id;
    // Lookups run in a fixed order and id is set before each one, so on a break it still holds the
    // id that failed. Only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.order_delivery_address_layout;
      // Included layouts are found as plain View and passed to their binding's bind, which checks
      // that section's own ids. A missing inner id throws from there and names the inner id, not
      // order_delivery_address_layout.
      View orderDeliveryAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryAddressLayout == null) {
        break missingId;
      }
      TrackOrderDeliveryAddressLayoutBinding binding_orderDeliveryAddressLayout = TrackOrderDeliveryAddressLayoutBinding.bind(orderDeliveryAddressLayout);

      id = R.id.order_details_layout;
      View orderDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsLayout == null) {
        break missingId;
      }
      TrackingOrderDetailsBinding binding_orderDetailsLayout = TrackingOrderDetailsBinding.bind(orderDetailsLayout);

      id = R.id.order_items_layout;
      View orderItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsLayout == null) {
        break missingId;
      }
      OrderItemsLayoutBinding binding_orderItemsLayout = OrderItemsLayoutBinding.bind(orderItemsLayout);

      id = R.id.order_steps_layout;
      View orderStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStepsLayout == null) {
        break missingId;
      }
      TrackOrderStepsLayoutBinding binding_orderStepsLayout = TrackOrderStepsLayoutBinding.bind(orderStepsLayout);

      id = R.id.order_summary_layout;
      View orderSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryLayout == null) {
        break missingId;
      }
      TrackOrderSummaryBinding binding_orderSummaryLayout = TrackOrderSummaryBinding.bind(orderSummaryLayout);

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a layout whose root is not a
      // CoordinatorLayout fails here with ClassCastException.
      return new ActivityTrackOrderBinding((CoordinatorLayout) rootView, btnBack, btnChat,
          contentLayout, loading, binding_orderDeliveryAddressLayout, binding_orderDetailsLayout,
          binding_orderItemsLayout, binding_orderStepsLayout, binding_orderSummaryLayout,
          screenTitle, toolbar, toolbarLayout);
    }
    // getResourceName gives the full name, such as package:id/btn_chat when btn_back was found but
    // btn_chat was not, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
