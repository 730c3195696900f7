/*
 * Holds the four views of one order-update row: a count, a line, a title and a description.
 * inflate builds the row from order_update_item_layout, and bind checks each id in order before
 * creating the holder, throwing a NullPointerException that names the first id it cannot find.
 */
package com.cylelio.trackorderpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.trackorderpresentation.R;

/**
 * Every field is final and non-null once an instance exists, because the constructor is reached
 * only after bind has found each view.
 */
public final class OrderUpdateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statusCount;

  @NonNull
  public final View statusLine;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvUpdateDesc;

  private OrderUpdateItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView statusCount, @NonNull View statusLine, @NonNull TextView tvStatusTitle,
      @NonNull TextView tvUpdateDesc) {
    this.rootView = rootView;
    this.statusCount = statusCount;
    this.statusLine = statusLine;
    this.tvStatusTitle = tvStatusTitle;
    this.tvUpdateDesc = tvUpdateDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderUpdateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderUpdateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take LayoutParams from parent while the
    // returned tree stays detached. It is attached only by addView below, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.order_update_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderUpdateItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view id.
    int id;
    // For example, if statusCount and statusLine exist but tvStatusTitle does not, the third check
    // breaks with id set to tvStatusTitle. The method then throws rather than returning a partial
    // binding.
    missingId: {
      id = R.id.statusCount;
      TextView statusCount = ViewBindings.findChildViewById(rootView, id);
      if (statusCount == null) {
        break missingId;
      }

      id = R.id.statusLine;
      View statusLine = ViewBindings.findChildViewById(rootView, id);
      if (statusLine == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateDesc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, so a root of another type throws
      // ClassCastException only after all views were found.
      return new OrderUpdateItemLayoutBinding((ConstraintLayout) rootView, statusCount, statusLine,
          tvStatusTitle, tvUpdateDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
