/*
 * Binds the landing page layout: a FrameLayout for sections and the header wrapped in a nested
 * toolbar binding, under a CoordinatorLayout root. Both inflate overloads go through bind. bind
 * checks sections_layout and then toolbar_header, and throws naming the first one that is missing.
 */
package com.cylelio.landingpagespresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.cui.databinding.ToolbarLayoutWithFilterBinding;
import com.cylelio.landingpagespresentation.R;

public final class ActivityLandingPageBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout sectionsLayout;

    @NonNull
    public final ToolbarLayoutWithFilterBinding toolbarHeader;

    private ActivityLandingPageBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout sectionsLayout, @NonNull ToolbarLayoutWithFilterBinding toolbarHeader) {
        this.rootView = rootView;
        this.sectionsLayout = sectionsLayout;
        this.toolbarHeader = toolbarHeader;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLandingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation. A true attachToParent therefore needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_landing_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLandingPageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.sections_layout;
            FrameLayout sectionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionsLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_header;
            // Kept as a plain View only long enough to be wrapped, since the holder stores the
            // binding and not the raw header view.
            View toolbarHeader = ViewBindings.findChildViewById(rootView, id);
            if (toolbarHeader == null) {
                break missingId;
            }
            // Runs only after both lookups succeed, so the nested bind never receives null.
            ToolbarLayoutWithFilterBinding binding_toolbarHeader = ToolbarLayoutWithFilterBinding.bind(toolbarHeader);

            // The cast assumes the layout's root is a CoordinatorLayout; any other type throws a
            // ClassCastException.
            return new ActivityLandingPageBinding((CoordinatorLayout) rootView, sectionsLayout,
                    binding_toolbarHeader);
        }
        // If sections_layout is absent, id still holds that value and the header is never looked
        // up, so only the first missing id is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
