/*
 * Wraps the item_count_layout resource, a LinearLayout holding one count TextView, so callers
 * reach that text through a typed field. inflate builds the tree and calls bind, which requires
 * the single child by id and throws with its resource name if it is absent.
 */
package com.cylelio.cui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.cui.R;

public final class ItemCountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemsCount;

  private ItemCountLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemsCount) {
    this.rootView = rootView;
    this.tvItemsCount = tvItemsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach; the addView below handles
    // attaching and fails if parent is null with attachToParent true.
    View root = inflater.inflate(R.layout.item_count_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is tv_items_count while the field is tvItemsCount, so a missing-view message shows
      // the snake-case name.
      id = R.id.tv_items_count;
      TextView tvItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsCount == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the child is found, so a missing child is reported
      // before a wrongly typed root.
      return new ItemCountLayoutBinding((LinearLayout) rootView, tvItemsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
