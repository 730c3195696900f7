/*
 * Holds typed references to the views of the track_order_item_layout resource: a card view, an
 * image view, a nested ConstraintLayout, a CirclePriceView and four text views under a
 * ConstraintLayout root. Both inflate overloads build the view tree from the resource and pass its
 * root to bind. bind finds each required child by id and creates an instance only when all of them
 * are present, otherwise it throws. Callers then read the public final fields and use getRoot to
 * place the tree, and the fields never change after construction.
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
import com.cylelio.cui.cui.CirclePriceView;
import com.cylelio.trackorderpresentation.R;

public final class TrackOrderItemLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind needs the root to be a ConstraintLayout, or
   * its cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imageFavCard;

  @NonNull
  public final ImageView imgProductImage;

  @NonNull
  public final ConstraintLayout itemCanceled;

  /**
   * Not looked up by id: bind passes the root view itself here, so this field and getRoot return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final CirclePriceView priceView;

  @NonNull
  public final TextView tvItemCanceled;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemOptionName;

  @NonNull
  public final TextView tvSmallQTY;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument is
   * non-null before calling it.
   */
  private TrackOrderItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imageFavCard, @NonNull ImageView imgProductImage,
      @NonNull ConstraintLayout itemCanceled, @NonNull ConstraintLayout parentLayout,
      @NonNull CirclePriceView priceView, @NonNull TextView tvItemCanceled,
      @NonNull TextView tvItemName, @NonNull TextView tvItemOptionName,
      @NonNull TextView tvSmallQTY) {
    this.rootView = rootView;
    this.imageFavCard = imageFavCard;
    this.imgProductImage = imgProductImage;
    this.itemCanceled = itemCanceled;
    this.parentLayout = parentLayout;
    this.priceView = priceView;
    this.tvItemCanceled = tvItemCanceled;
    this.tvItemName = tvItemName;
    this.tvItemOptionName = tvItemOptionName;
    this.tvSmallQTY = tvSmallQTY;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and stays
   * unattached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static TrackOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params for the
    // root and the returned view is the item root, not the parent.
    View root = inflater.inflate(R.layout.track_order_item_layout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackOrderItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so the first absent id wins: if imgProductImage and tvItemName
    // are both missing, id still holds imgProductImage when the break fires, and that is the id
    // reported.
    missingId: {
      id = R.id.imageFavCard;
      MaterialCardView imageFavCard = ViewBindings.findChildViewById(rootView, id);
      if (imageFavCard == null) {
        break missingId;
      }

      id = R.id.imgProductImage;
      ImageView imgProductImage = ViewBindings.findChildViewById(rootView, id);
      if (imgProductImage == null) {
        break missingId;
      }

      id = R.id.itemCanceled;
      ConstraintLayout itemCanceled = ViewBindings.findChildViewById(rootView, id);
      if (itemCanceled == null) {
        break missingId;
      }

      // Cast rather than looked up because this view is the layout root; a root of another type
      // throws ClassCastException here, after the three ids above have been checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.priceView;
      CirclePriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tvItemCanceled;
      TextView tvItemCanceled = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCanceled == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvItemOptionName;
      TextView tvItemOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOptionName == null) {
        break missingId;
      }

      id = R.id.tvSmallQTY;
      TextView tvSmallQTY = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallQTY == null) {
        break missingId;
      }

      return new TrackOrderItemLayoutBinding((ConstraintLayout) rootView, imageFavCard,
          imgProductImage, itemCanceled, parentLayout, priceView, tvItemCanceled, tvItemName,
          tvItemOptionName, tvSmallQTY);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
