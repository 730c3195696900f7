/*
 * Binds one category row: inflate builds it from category_item_layout and delegates to bind, which
 * finds the image and name views by id and keeps them in final fields. A caller can then fill the
 * row without repeating lookups. If either view is absent, bind throws a NullPointerException
 * naming that id.
 */
package com.cylelio.categoryselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.categoryselection.R;

public final class CategoryItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgCategory;

    @NonNull
    public final TextView tvCategoryName;

    private CategoryItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCategory, @NonNull TextView tvCategoryName) {
        this.rootView = rootView;
        this.imgCategory = imgCategory;
        this.tvCategoryName = tvCategoryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row gets no container layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The view is inflated detached and added afterwards, so attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.category_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run img_category first, then tv_category_name; id keeps the last id tried,
        // which after a break is the missing one.
        missingId:
        {
            id = R.id.img_category;
            ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
            if (imgCategory == null) {
                break missingId;
            }

            id = R.id.tv_category_name;
            TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            // Both views were found; the root must be a LinearLayout or the cast throws.
            return new CategoryItemLayoutBinding((LinearLayout) rootView, imgCategory, tvCategoryName);
        }
        // The numeric id is resolved to its resource name so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
