/*
 * Binds an inflated product_options_item_layout to typed references: the root LinearLayout,
 * exposed both as the root and as optionLayout, plus two TextViews found by ID. The inflate
 * overloads build the tree and pass it to bind, which fills the private constructor.
 */
package com.cylelio.skusuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.skusuicomponents.R;

public final class ProductOptionsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView productOptionTitle;

  @NonNull
  public final TextView tvOptionsQty;

  private ProductOptionsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionLayout, @NonNull TextView productOptionTitle,
      @NonNull TextView tvOptionsQty) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.productOptionTitle = productOptionTitle;
    this.tvOptionsQty = tvOptionsQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The root is added to parent afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.product_options_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOptionsItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // optionLayout is the root cast to LinearLayout, not a child lookup, so a root of another type
    // throws ClassCastException before any ID is checked.
    missingId: {
      LinearLayout optionLayout = (LinearLayout) rootView;

      // The two lookups run in order, and the first null one breaks out with id still set to it,
      // so only that ID is named in the thrown NullPointerException.
      id = R.id.productOptionTitle;
      TextView productOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (productOptionTitle == null) {
        break missingId;
      }

      id = R.id.tvOptionsQty;
      TextView tvOptionsQty = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsQty == null) {
        break missingId;
      }

      return new ProductOptionsItemLayoutBinding((LinearLayout) rootView, optionLayout,
          productOptionTitle, tvOptionsQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
