/*
 * Gives typed access to the category selection screen's close button, category list and loading
 * bar. inflate loads categories_slection_layout and hands the root to bind, which finds each view
 * by id and stores it in a final field. A caller either inflates a new tree or binds a root that
 * is already inflated, then places getRoot on screen. If any of the three ids is absent, the
 * lookup stops with a NullPointerException naming that id.
 */
package com.cylelio.categoryselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.categoryselection.R;

public final class CategoriesSlectionLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree; the cast in bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final RecyclerView categoriesRecycler;

    @NonNull
    public final ContentLoadingProgressBar loading;

    private CategoriesSlectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull RecyclerView categoriesRecycler, @NonNull ContentLoadingProgressBar loading) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.categoriesRecycler = categoriesRecycler;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoriesSlectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoriesSlectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it can supply layout params without
        // adding the view; the explicit addView below then attaches it, and that call needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.categories_slection_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoriesSlectionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it holding the first missing
        // resource; with btn_close and loading both absent, the message names btn_close.
        missingId:
        {
            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.categories_recycler;
            RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (categoriesRecycler == null) {
                break missingId;
            }

            id = R.id.loading;
            ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views; a root of another class fails
            // the cast with ClassCastException.
            return new CategoriesSlectionLayoutBinding((LinearLayout) rootView, btnClose, categoriesRecycler, loading);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
