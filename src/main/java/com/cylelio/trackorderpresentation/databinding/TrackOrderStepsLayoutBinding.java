/*
 * Binds the track_order_steps_layout resource to typed fields: a nested ConstraintLayout, an image
 * view, a RecyclerView, a plain View and two text views, all under a ConstraintLayout root. Either
 * inflate overload builds the tree and hands its root to bind, which resolves each child by id and
 * stops at the first one that is absent. The RecyclerView is only referenced here, so any adapter
 * or layout manager has to be set by the caller through the field.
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

public final class TrackOrderStepsLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object stored in trackingLayout, because bind uses
   * the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout orderStatusLayout;

  @NonNull
  public final ImageView orderUpdatesIcon;

  @NonNull
  public final RecyclerView orderUpdatesRecycler;

  /**
   * Typed as plain View, so any view class carrying this id in the layout satisfies bind.
   */
  @NonNull
  public final View orderUpdatesSep;

  @NonNull
  public final ConstraintLayout trackingLayout;

  @NonNull
  public final TextView tvOrderStatusDelivered;

  @NonNull
  public final TextView tvOrderUpdates;

  /**
   * Reached only from bind, after each view has passed its null check, which is what makes the
   * NonNull annotations on the fields hold.
   */
  private TrackOrderStepsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout orderStatusLayout, @NonNull ImageView orderUpdatesIcon,
      @NonNull RecyclerView orderUpdatesRecycler, @NonNull View orderUpdatesSep,
      @NonNull ConstraintLayout trackingLayout, @NonNull TextView tvOrderStatusDelivered,
      @NonNull TextView tvOrderUpdates) {
    this.rootView = rootView;
    this.orderStatusLayout = orderStatusLayout;
    this.orderUpdatesIcon = orderUpdatesIcon;
    this.orderUpdatesRecycler = orderUpdatesRecycler;
    this.orderUpdatesSep = orderUpdatesSep;
    this.trackingLayout = trackingLayout;
    this.tvOrderStatusDelivered = tvOrderStatusDelivered;
    this.tvOrderUpdates = tvOrderUpdates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackOrderStepsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and gets no container layout params; the caller is
    // expected to attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackOrderStepsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching is done by the addView below,
    // so the returned binding always wraps this root rather than the parent.
    View root = inflater.inflate(R.layout.track_order_steps_layout, parent, false);
    // Requires a non-null parent in this branch; a null parent with true throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackOrderStepsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run top to bottom, and id keeps the last value assigned, so with orderUpdatesIcon and
    // tvOrderUpdates both absent the error names orderUpdatesIcon.
    missingId: {
      id = R.id.orderStatusLayout;
      ConstraintLayout orderStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusLayout == null) {
        break missingId;
      }

      id = R.id.orderUpdatesIcon;
      ImageView orderUpdatesIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderUpdatesIcon == null) {
        break missingId;
      }

      id = R.id.orderUpdatesRecycler;
      RecyclerView orderUpdatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderUpdatesRecycler == null) {
        break missingId;
      }

      id = R.id.orderUpdatesSep;
      View orderUpdatesSep = ViewBindings.findChildViewById(rootView, id);
      if (orderUpdatesSep == null) {
        break missingId;
      }

      // Cast rather than found by id, because it is the root itself; a root that is not a
      // ConstraintLayout fails here with ClassCastException, not the missing-view exception.
      ConstraintLayout trackingLayout = (ConstraintLayout) rootView;

      id = R.id.tvOrderStatusDelivered;
      TextView tvOrderStatusDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusDelivered == null) {
        break missingId;
      }

      id = R.id.tvOrderUpdates;
      TextView tvOrderUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderUpdates == null) {
        break missingId;
      }

      return new TrackOrderStepsLayoutBinding((ConstraintLayout) rootView, orderStatusLayout,
          orderUpdatesIcon, orderUpdatesRecycler, orderUpdatesSep, trackingLayout,
          tvOrderStatusDelivered, tvOrderUpdates);
    }
    // Converts the numeric id to its package:type/name resource name so the exception text
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
