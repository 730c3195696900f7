/*
 * Gives the splash deals screen typed access to its inflated activity_splash_deals tree: the root
 * ConstraintLayout, a LinearLayout of actions, two MaterialButtons and a RecyclerView. Both
 * inflate overloads produce the tree and call bind, which resolves the children and passes them to
 * the private constructor. bind can also be used on an existing root.
 */
package com.cylelio.splashdealspresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cylelio.splashdealspresentation.R;

public final class ActivitySplashDealsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * Holds the root itself rather than a child found by ID, so it and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bannersPagerLayout;

  @NonNull
  public final MaterialButton btnEnter;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final RecyclerView recyclerBanners;

  private ActivitySplashDealsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull ConstraintLayout bannersPagerLayout,
      @NonNull MaterialButton btnEnter, @NonNull MaterialButton btnSkip,
      @NonNull RecyclerView recyclerBanners) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.bannersPagerLayout = bannersPagerLayout;
    this.btnEnter = btnEnter;
    this.btnSkip = btnSkip;
    this.recyclerBanners = recyclerBanners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static ActivitySplashDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is left to the check below, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_splash_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashDealsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break carries the first missing ID. The root cast
    // sits after the actions_layout lookup, so a wrong root type surfaces as a ClassCastException
    // only if actions_layout was found.
    missingId: {
      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      ConstraintLayout bannersPagerLayout = (ConstraintLayout) rootView;

      id = R.id.btn_enter;
      MaterialButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.recycler_banners;
      RecyclerView recyclerBanners = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBanners == null) {
        break missingId;
      }

      return new ActivitySplashDealsBinding((ConstraintLayout) rootView, actionsLayout,
          bannersPagerLayout, btnEnter, btnSkip, recyclerBanners);
    }
    // For example, if btn_skip is missing, id still holds R.id.btn_skip and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
