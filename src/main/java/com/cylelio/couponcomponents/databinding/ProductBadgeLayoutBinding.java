/*
 * Wraps the product_badge_layout resource, whose root view is itself the badge TextView, so
 * tvBadgeText and getRoot() return the same object. Both inflate overloads inflate the resource
 * and pass the result to bind, which does no id lookups and only casts the root.
 */
package com.cylelio.couponcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylelio.couponcomponents.R;

public final class ProductBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvBadgeText;

  private ProductBadgeLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvBadgeText) {
    this.rootView = rootView;
    this.tvBadgeText = tvBadgeText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBadgeLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only place a null root is reported, as an exception whose
    // message is just rootView; a root that is not a TextView fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvBadgeText = (TextView) rootView;

    return new ProductBadgeLayoutBinding((TextView) rootView, tvBadgeText);
  }
}
