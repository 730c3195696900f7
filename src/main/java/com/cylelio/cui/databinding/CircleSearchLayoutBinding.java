/*
 * Binds the circle_search_layout resource: a ConstraintLayout root holding a cancel button, a
 * search EditText and a ContentLoadingProgressBar. inflate produces the tree and bind resolves the
 * three children in a fixed order, throwing on the first one missing. The root is cast and kept
 * twice, as the private rootView returned by getRoot() and as the public searchLayout.
 */
package com.cylelio.cui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cylelio.cui.R;

public final class CircleSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final ConstraintLayout searchLayout;

  private CircleSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull EditText editSearch,
      @NonNull ContentLoadingProgressBar loading, @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.editSearch = editSearch;
    this.loading = loading;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument gives the inflated root matching layout params even when it is not
    // attached; when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.circle_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleSearchLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run btnCancel, editSearch, loading; if the button and the progress bar are both
    // absent, id is R.id.btnCancel at the break, so only the button is reported.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // searchLayout is the root, cast rather than found by id, so it is the same object getRoot()
      // returns; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout searchLayout = (ConstraintLayout) rootView;

      return new CircleSearchLayoutBinding((ConstraintLayout) rootView, btnCancel, editSearch,
          loading, searchLayout);
    }
    // The message carries the resource name of the failed id, for example one ending in
    // id/editSearch when only the text field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
