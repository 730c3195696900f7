/*
 * Wraps the categories_parent_item_layout view tree, whose root is itself a RecyclerView, so one
 * view is exposed both as the root and as catsRecycler. inflate() builds the tree and passes it to
 * bind(), which null-checks the view and casts it.
 */
package com.cylelio.categoriesUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylelio.categoriesUiComponents.R;

public final class CategoriesParentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView catsRecycler;

  private CategoriesParentItemLayoutBinding(@NonNull final RecyclerView rootView,
      @NonNull final RecyclerView catsRecycler) {
    this.rootView = rootView;
    this.catsRecycler = catsRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesParentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesParentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and the parent is used only for layout params; it is
    // added by hand when attachToParent is true, and a null parent then makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.categories_parent_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesParentItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a RecyclerView; after it,
    // catsRecycler and rootView refer to the same object.
    RecyclerView catsRecycler = (RecyclerView) rootView;

    return new CategoriesParentItemLayoutBinding((RecyclerView) rootView, catsRecycler);
  }
}
