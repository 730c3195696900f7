/*
 * Binds the normal_tool_bar resource, a Toolbar root holding a back ImageButton and a title
 * TextView, to typed fields. inflate builds the tree and passes it to bind, which requires both
 * children by id and throws naming the first one not found. The root is kept twice, as the private
 * rootView returned by getRoot() and as the public toolbar, so both are the same object.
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

public final class NormalToolBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final Toolbar toolbar;

  private NormalToolBarBinding(@NonNull Toolbar rootView, @NonNull ImageButton btnBack,
      @NonNull TextView screenTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.screenTitle = screenTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the Toolbar layout params suited to parent; attaching
    // is done separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.normal_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalToolBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids here are btn_back and screen_title, unlike the camelCase fields; if btn_back is
      // absent, the message names btn_back and screen_title is not searched.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      // This cast runs after both lookups, so missing children are reported before a root that is
      // not a Toolbar throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new NormalToolBarBinding((Toolbar) rootView, btnBack, screenTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
