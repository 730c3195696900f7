/*
 * Holds typed references to the views of filter_layout, whose root is a MaterialCardView. Either
 * inflate overload builds that layout and passes it to bind. bind looks up each required child by
 * id and throws an exception naming the first one that is absent. Otherwise bind hands every
 * reference to the private constructor. Callers keep the returned object and read its public final
 * fields, while getRoot gives the card itself.
 */
package com.cylelio.filterpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cylelio.filterpresentation.R;

public final class FilterLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnApplyFilter;

  @NonNull
  public final Button btnResetFilter;

  @NonNull
  public final MaterialCardView cardItemImage;

  @NonNull
  public final TextView filterByLabel;

  @NonNull
  public final ConstraintLayout filterParentLayout;

  @NonNull
  public final RecyclerView priceRecycler;

  @NonNull
  public final View sep;

  @NonNull
  public final View sepHeader;

  @NonNull
  public final TextView sortByLabel;

  @NonNull
  public final RecyclerView standardFiltersRecycler;

  private FilterLayoutBinding(@NonNull MaterialCardView rootView, @NonNull Button btnApplyFilter,
      @NonNull Button btnResetFilter, @NonNull MaterialCardView cardItemImage,
      @NonNull TextView filterByLabel, @NonNull ConstraintLayout filterParentLayout,
      @NonNull RecyclerView priceRecycler, @NonNull View sep, @NonNull View sepHeader,
      @NonNull TextView sortByLabel, @NonNull RecyclerView standardFiltersRecycler) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.btnResetFilter = btnResetFilter;
    this.cardItemImage = cardItemImage;
    this.filterByLabel = filterByLabel;
    this.filterParentLayout = filterParentLayout;
    this.priceRecycler = priceRecycler;
    this.sep = sep;
    this.sepHeader = sepHeader;
    this.sortByLabel = sortByLabel;
    this.standardFiltersRecycler = standardFiltersRecycler;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attachToParent is true lets the inflater build layout params
    // from parent, while the explicit addView below does the attaching. Because addView is called
    // on parent, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the earliest is
      // reported. For example, with both sep and sortByLabel gone, the message names sep.
      id = R.id.btnApplyFilter;
      Button btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btnResetFilter;
      Button btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      // The card is the root itself, which a search of the root's descendants would not find, so
      // it is cast instead of looked up. A root of any other type throws ClassCastException at
      // this line.
      MaterialCardView cardItemImage = (MaterialCardView) rootView;

      id = R.id.filter_by_label;
      TextView filterByLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterByLabel == null) {
        break missingId;
      }

      id = R.id.filter_parent_layout;
      ConstraintLayout filterParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterParentLayout == null) {
        break missingId;
      }

      id = R.id.price_recycler;
      RecyclerView priceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (priceRecycler == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.sep_header;
      View sepHeader = ViewBindings.findChildViewById(rootView, id);
      if (sepHeader == null) {
        break missingId;
      }

      id = R.id.sortByLabel;
      TextView sortByLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortByLabel == null) {
        break missingId;
      }

      id = R.id.standardFiltersRecycler;
      RecyclerView standardFiltersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (standardFiltersRecycler == null) {
        break missingId;
      }

      return new FilterLayoutBinding((MaterialCardView) rootView, btnApplyFilter, btnResetFilter,
          cardItemImage, filterByLabel, filterParentLayout, priceRecycler, sep, sepHeader,
          sortByLabel, standardFiltersRecycler);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
