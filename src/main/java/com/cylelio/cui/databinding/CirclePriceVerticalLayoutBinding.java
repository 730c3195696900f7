/*
 * Gives typed access to the regular and sale price TextViews of the circle_price_vertical_layout
 * resource, rooted in a LinearLayout. inflate builds the view tree, optionally adds it to a
 * parent, and passes it to bind; bind looks up both required children by id and either returns a
 * holder with all fields set or throws an exception naming the missing id.
 */
package com.cylelio.cui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.cui.R;

public final class CirclePriceVerticalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSalePrice;

  private CirclePriceVerticalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrice, @NonNull TextView tvSalePrice) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CirclePriceVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CirclePriceVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params matching parent; a null
    // parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.circle_price_vertical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CirclePriceVerticalLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If tvPrice exists but tvSalePrice does not, id has already been overwritten with
    // R.id.tvSalePrice before the failed lookup, so that is the name reported.
    missingId: {
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSalePrice;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrongly typed root is only noticed once both
      // children are found, and then as ClassCastException.
      return new CirclePriceVerticalLayoutBinding((LinearLayout) rootView, tvPrice, tvSalePrice);
    }
    // Reached only by a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
