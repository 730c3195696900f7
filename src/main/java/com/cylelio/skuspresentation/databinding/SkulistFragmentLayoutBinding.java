/*
 * Wraps an inflated skulist_fragment_layout tree so callers reach its sixteen child views through
 * typed final fields instead of repeated lookups. Either inflate overload builds the tree and
 * hands it to bind, which resolves every required view, and the private constructor only stores
 * what bind found. Callers that already hold the root view can call bind directly. No field can be
 * reassigned after construction, so a binding stays tied to the one tree it was built from.
 */
package com.cylelio.skuspresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.cylelio.cui.cui.CirclePriceView;
import com.cylelio.skuspresentation.R;

public final class SkulistFragmentLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, a MaterialCardView. getRoot returns it, and it is the same object bind cast
   * and passed in.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout addToCartLayout;

  @NonNull
  public final MaterialButton btnAddToCart;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMinus;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final MaterialButton btnWish;

  /**
   * Not looked up by ID: bind assigns it the root view itself, so it and getRoot() refer to the
   * same card.
   */
  @NonNull
  public final MaterialCardView cardItemImage;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView optionsLabel;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final CirclePriceView price;

  @NonNull
  public final LinearLayout skusParentLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductTitle;

  private SkulistFragmentLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout addToCartLayout, @NonNull MaterialButton btnAddToCart,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnMinus, @NonNull ImageButton btnPlus,
      @NonNull MaterialButton btnWish, @NonNull MaterialCardView cardItemImage,
      @NonNull ImageView imgProduct, @NonNull ProgressBar loading, @NonNull TextView optionsLabel,
      @NonNull RecyclerView optionsRecycler, @NonNull CirclePriceView price,
      @NonNull LinearLayout skusParentLayout, @NonNull TextView tvCount,
      @NonNull TextView tvProductDesc, @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.addToCartLayout = addToCartLayout;
    this.btnAddToCart = btnAddToCart;
    this.btnBack = btnBack;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnWish = btnWish;
    this.cardItemImage = cardItemImage;
    this.imgProduct = imgProduct;
    this.loading = loading;
    this.optionsLabel = optionsLabel;
    this.optionsRecycler = optionsRecycler;
    this.price = price;
    this.skusParentLayout = skusParentLayout;
    this.tvCount = tvCount;
    this.tvProductDesc = tvProductDesc;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller must add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static SkulistFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout params from it, always with
   * attachToRoot false, then adds the root itself when attachToParent is true. A null parent with
   * attachToParent true therefore fails with a NullPointerException at addView.
   */
  @NonNull
  public static SkulistFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skulist_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fifteen ID-bound views in a fixed order. id always holds the ID being tried, so
   * the first null result breaks out of the labeled block with that ID, and the method throws a
   * NullPointerException naming its resource. Later views are not checked, so only one missing ID
   * is reported per call.
   */
  @NonNull
  public static SkulistFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.add_to_cart_layout;
      LinearLayout addToCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (addToCartLayout == null) {
        break missingId;
      }

      id = R.id.btnAddToCart;
      MaterialButton btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      ImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_wish;
      MaterialButton btnWish = ViewBindings.findChildViewById(rootView, id);
      if (btnWish == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a MaterialCardView throws
      // ClassCastException once the first six views have been found, before any later missing ID
      // can be reported.
      MaterialCardView cardItemImage = (MaterialCardView) rootView;

      id = R.id.img_product;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.optionsLabel;
      TextView optionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionsLabel == null) {
        break missingId;
      }

      id = R.id.optionsRecycler;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = R.id.price;
      CirclePriceView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.skusParentLayout;
      LinearLayout skusParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (skusParentLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so rootView and cardItemImage are the same object.
      return new SkulistFragmentLayoutBinding((MaterialCardView) rootView, addToCartLayout,
          btnAddToCart, btnBack, btnMinus, btnPlus, btnWish, cardItemImage, imgProduct, loading,
          optionsLabel, optionsRecycler, price, skusParentLayout, tvCount, tvProductDesc,
          tvProductTitle);
    }
    // Runs only after a break, with id left at the view that was not found. For example, if
    // btn_minus is absent, id still holds R.id.btn_minus and the message ends with that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
