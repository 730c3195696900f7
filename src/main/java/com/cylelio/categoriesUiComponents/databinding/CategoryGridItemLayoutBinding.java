/*
 * Wraps category_grid_item_layout, a MaterialCardView that holds an image and a name label.
 * inflate() creates the tree and hands it to bind(), which resolves the required children and
 * throws NullPointerException naming the first one it cannot find. The card root itself serves as
 * cardItemImage, so it needs no lookup.
 */
package com.cylelio.categoriesUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cylelio.categoriesUiComponents.R;

public final class CategoryGridItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardItemImage;

  @NonNull
  public final ImageView imgCat;

  @NonNull
  public final TextView tvCatName;

  private CategoryGridItemLayoutBinding(@NonNull final MaterialCardView rootView,
      @NonNull final MaterialCardView cardItemImage, @NonNull final ImageView imgCat,
      @NonNull final TextView tvCatName) {
    this.rootView = rootView;
    this.cardItemImage = cardItemImage;
    this.imgCat = imgCat;
    this.tvCatName = tvCatName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; the add step below runs only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.category_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryGridItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last looked up, so breaking out of this block lets the code after it
    // report that view. Children are checked as imgCat, then tvCatName, so when both are missing
    // the message names imgCat.
    missingId: {
      MaterialCardView cardItemImage = (MaterialCardView) rootView;

      id = R.id.imgCat;
      ImageView imgCat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCat == null) {
        break missingId;
      }

      id = R.id.tvCatName;
      TextView tvCatName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCatName == null) {
        break missingId;
      }

      return new CategoryGridItemLayoutBinding((MaterialCardView) rootView, cardItemImage, imgCat,
          tvCatName);
    }
    // Turns the numeric ID into its resource name; for example, when only the tvCatName lookup
    // returned null, the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
