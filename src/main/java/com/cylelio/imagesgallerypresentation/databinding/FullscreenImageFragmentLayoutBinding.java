/*
 * Binds the single-image layout, a CoordinatorLayout holding one ImageView, to a typed holder.
 * Both inflate overloads pass through bind, which either returns the holder or throws with the
 * resource name of the missing image view.
 */
package com.cylelio.imagesgallerypresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.imagesgallerypresentation.R;

public final class FullscreenImageFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView productImage;

    private FullscreenImageFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView productImage) {
        this.rootView = rootView;
        this.productImage = productImage;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FullscreenImageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullscreenImageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout parameters, and the view is added afterwards by
        // hand. With attachToParent true, parent must not be null or addView fails.
        View root = inflater.inflate(R.layout.fullscreen_image_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullscreenImageFragmentLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.productImage;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            // Fails with a ClassCastException if the layout's root is not a CoordinatorLayout.
            return new FullscreenImageFragmentLayoutBinding((CoordinatorLayout) rootView,
                    productImage);
        }
        // Only productImage is looked up, so a break always means that id was absent.
        // getResourceName turns the int into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
