/*
 * Binds the full-screen gallery layout to typed references: a ViewPager for the images and a
 * scrolling page indicator, under a ConstraintLayout root. Both inflate overloads end in bind,
 * which looks up each required child in a fixed order and either builds the immutable holder or
 * throws with the first id it could not find. The constructor is private, so bind is the only way
 * to get an instance.
 */
package com.cylelio.imagesgallerypresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cylelio.imagesgallerypresentation.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ActivityFullScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager imagesPager;

    @NonNull
    public final ScrollingPagerIndicator pageIndicatorView;

    private ActivityFullScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager imagesPager, @NonNull ScrollingPagerIndicator pageIndicatorView) {
        this.rootView = rootView;
        this.imagesPager = imagesPager;
        this.pageIndicatorView = pageIndicatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the view is added by hand below. A true
        // attachToParent therefore needs a non-null parent, or addView fails.
        View root = inflater.inflate(R.layout.activity_full_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullScreenBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.imagesPager;
            ViewPager imagesPager = ViewBindings.findChildViewById(rootView, id);
            if (imagesPager == null) {
                break missingId;
            }

            id = R.id.pageIndicatorView;
            ScrollingPagerIndicator pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicatorView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            return new ActivityFullScreenBinding((ConstraintLayout) rootView, imagesPager,
                    pageIndicatorView);
        }
        // Reached only through a break, so id holds the first lookup that returned null, checking
        // imagesPager before pageIndicatorView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
