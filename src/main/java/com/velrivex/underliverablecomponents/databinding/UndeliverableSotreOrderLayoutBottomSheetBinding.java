/*
 * Holds typed references to the bottom sheet's delete and keep buttons, its title and its store
 * list, all taken from one inflated layout. Either inflate overload inflates the layout resource
 * and hands the root to bind. bind finds all four children or throws before any holder exists.
 * Callers then read the public fields or take the LinearLayout root to show as the sheet's
 * content.
 */
package com.velrivex.underliverablecomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.underliverablecomponents.R;
import com.google.android.material.button.MaterialButton;

public final class UndeliverableSotreOrderLayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteStores;

  @NonNull
  public final MaterialButton btnKeepStores;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView undeliverableStoresRecycler;

  private UndeliverableSotreOrderLayoutBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDeleteStores, @NonNull MaterialButton btnKeepStores,
      @NonNull TextView tvTitle, @NonNull RecyclerView undeliverableStoresRecycler) {
    this.rootView = rootView;
    this.btnDeleteStores = btnDeleteStores;
    this.btnKeepStores = btnKeepStores;
    this.tvTitle = tvTitle;
    this.undeliverableStoresRecycler = undeliverableStoresRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UndeliverableSotreOrderLayoutBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndeliverableSotreOrderLayoutBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a true attachToParent is honoured by the explicit addView
    // instead. Calling with attachToParent true and a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.undeliverable_sotre_order_layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UndeliverableSotreOrderLayoutBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Lookups run in field order, and id is updated before each one. If only the recycler is
    // absent, the first three succeed and the message ends with
    // "id/undeliverable_stores_recycler".
    missingId: {
      id = R.id.btn_delete_stores;
      MaterialButton btnDeleteStores = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteStores == null) {
        break missingId;
      }

      id = R.id.btn_keep_stores;
      MaterialButton btnKeepStores = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnKeepStores == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.undeliverable_stores_recycler;
      RecyclerView undeliverableStoresRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (undeliverableStoresRecycler == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout, matching the field type
      // returned by getRoot.
      return new UndeliverableSotreOrderLayoutBottomSheetBinding((LinearLayout) rootView,
          btnDeleteStores, btnKeepStores, tvTitle, undeliverableStoresRecycler);
    }
    // Reached only through a break, so id always holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
