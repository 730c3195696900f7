/*
 * Inflates or wraps the filter tool bar layout and hands out its back button, filter button and
 * title, failing at once if any is missing. Both inflate calls end in bind, which looks up each
 * child by id and builds the binding only when all three are found.
 */
package com.cylelio.cui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.cui.R;

/**
 * Binds toolbar_layout_with_filter: the normal tool bar with a filter button beside the title.
 */
public final class ToolbarLayoutWithFilterBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final TextView screenTitle;

  /**
   * Private: instances come only from bind, so every field is non-null.
   */
  private ToolbarLayoutWithFilterBinding(@NonNull Toolbar rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnFilter, @NonNull TextView screenTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFilter = btnFilter;
    this.screenTitle = screenTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutWithFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; adding it afterwards
    // gives the same tree as attaching.
    View root = inflater.inflate(R.layout.toolbar_layout_with_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutWithFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      // The root is cast to Toolbar; a layout whose root is another kind of view fails here with
      // ClassCastException.
      return new ToolbarLayoutWithFilterBinding((Toolbar) rootView, btnBack, btnFilter, screenTitle);
    }
    // id holds the first failed lookup, for example btn_filter when the back button was found but
    // the filter button was not; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
