/*
 * Gives typed access to the empty_content_layout resource: an action button, an icon, a title and
 * a message inside a ConstraintLayout root also published as emptyViewParentLayout. inflate builds
 * the tree and calls bind, which finds each required child by id and either returns a fully
 * populated holder or throws naming the first id not found. The root is stored twice, so getRoot()
 * and emptyViewParentLayout are the same object.
 */
package com.cylelio.cui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cylelio.cui.R;

public final class EmptyContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDoAction;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyViewParentLayout;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvMessage;

  private EmptyContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDoAction, @NonNull ImageView emptyIcon,
      @NonNull ConstraintLayout emptyViewParentLayout, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnDoAction = btnDoAction;
    this.emptyIcon = emptyIcon;
    this.emptyViewParentLayout = emptyViewParentLayout;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching yields layout params matching parent; the separate
    // addView call requires parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyContentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run btnDoAction, emptyIcon, tvEmptyTitle, tvMessage; with emptyIcon and tvMessage
    // both missing, id is R.id.emptyIcon at the break, so only the icon is named.
    missingId: {
      id = R.id.btnDoAction;
      MaterialButton btnDoAction = ViewBindings.findChildViewById(rootView, id);
      if (btnDoAction == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      // The root cast falls between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the title and message are checked.
      ConstraintLayout emptyViewParentLayout = (ConstraintLayout) rootView;

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new EmptyContentLayoutBinding((ConstraintLayout) rootView, btnDoAction, emptyIcon,
          emptyViewParentLayout, tvEmptyTitle, tvMessage);
    }
    // Every path here comes from a break, so id names a lookup that returned null; its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
