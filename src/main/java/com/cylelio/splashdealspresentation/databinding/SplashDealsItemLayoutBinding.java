/*
 * Binds the single-child splash_deals_item_layout, holding its root ConstraintLayout and one
 * ImageView. The inflate overloads create the tree and call bind, which finds the image and builds
 * the binding.
 */
package com.cylelio.splashdealspresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.splashdealspresentation.R;

public final class SplashDealsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBanner;

  private SplashDealsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBanner) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashDealsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashDealsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.splash_deals_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashDealsItemLayoutBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: a missing img_banner throws at once,
    // naming its resource. The root is cast only after the image is found, so a root that has the
    // image but is not a ConstraintLayout throws ClassCastException.
    int id = R.id.img_banner;
    ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
    if (imgBanner == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new SplashDealsItemLayoutBinding((ConstraintLayout) rootView, imgBanner);
  }
}
