/*
 * Binds the order-items section. bind checks four ids under the root in order, takes the root
 * itself as the section container, and returns an immutable holder; inflate first creates the tree
 * from order_items_layout. ActivityTrackOrderBinding calls bind on the view it finds at
 * order_items_layout, so a missing id here stops binding of the whole screen.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.trackorderpresentation.R;

public final class OrderItemsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cartConfirmationProductsRecycler;

  @NonNull
  public final ImageView orderItemsIcon;

  /**
   * This is the same object as the root that getRoot returns, with the same type.
   */
  @NonNull
  public final ConstraintLayout orderItemsLayout;

  @NonNull
  public final View orderItemsSep;

  @NonNull
  public final TextView tvOrderItemsLabel;

  private OrderItemsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cartConfirmationProductsRecycler, @NonNull ImageView orderItemsIcon,
      @NonNull ConstraintLayout orderItemsLayout, @NonNull View orderItemsSep,
      @NonNull TextView tvOrderItemsLabel) {
    this.rootView = rootView;
    this.cartConfirmationProductsRecycler = cartConfirmationProductsRecycler;
    this.orderItemsIcon = orderItemsIcon;
    this.orderItemsLayout = orderItemsLayout;
    this.orderItemsSep = orderItemsSep;
    this.tvOrderItemsLabel = tvOrderItemsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root. Attachment happens only
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_items_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view id.
    int id;
    // id tracks the lookup in progress, so the exception after the block names the first absent
    // view.
    missingId: {
      id = R.id.cartConfirmationProductsRecycler;
      RecyclerView cartConfirmationProductsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartConfirmationProductsRecycler == null) {
        break missingId;
      }

      id = R.id.orderItemsIcon;
      ImageView orderItemsIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsIcon == null) {
        break missingId;
      }

      // The container field is the root itself, cast rather than looked up. This step never breaks
      // out and leaves id unchanged, but a root of another type raises ClassCastException.
      ConstraintLayout orderItemsLayout = (ConstraintLayout) rootView;

      id = R.id.orderItemsSep;
      View orderItemsSep = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsSep == null) {
        break missingId;
      }

      id = R.id.tvOrderItemsLabel;
      TextView tvOrderItemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderItemsLabel == null) {
        break missingId;
      }

      return new OrderItemsLayoutBinding((ConstraintLayout) rootView,
          cartConfirmationProductsRecycler, orderItemsIcon, orderItemsLayout, orderItemsSep,
          tvOrderItemsLabel);
    }
    // Reached only through a break. The message carries the full resource name, for example one
    // ending in id/orderItemsSep when the separator is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
