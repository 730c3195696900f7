/*
 * Binds the info screen layout to typed fields: three buttons each paired with an arrow image, a
 * card, two separators, a collapsing toolbar and a nested binding for the header. The inflate
 * overloads all end in bind. bind resolves the eleven ids one after another and stops at the first
 * that is absent, throwing with that id's resource name. Only a complete set of found views
 * reaches the private constructor, and the final fields never change after that.
 */
package com.cylelio.infopresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.cylelio.cui.databinding.ToolbarLayoutWithFilterBinding;
import com.cylelio.infopresentation.R;

public final class ActivityInfoBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button btnAboutCircle;

    @NonNull
    public final ImageView btnAboutCircleMoreArrow;

    @NonNull
    public final Button btnPrivacy;

    @NonNull
    public final ImageView btnPrivacyMoreArrow;

    @NonNull
    public final Button btnTerms;

    @NonNull
    public final ImageView btnTermsMoreArrow;

    @NonNull
    public final MaterialCardView profileMenuCard;

    /**
     * sep1 and sep2 are typed as plain View, so only base View operations are available on the
     * separators without a cast.
     */
    @NonNull
    public final View sep1;

    @NonNull
    public final View sep2;

    @NonNull
    public final CollapsingToolbarLayout toolbarCollapsing;

    /**
     * Holds a binding object rather than a view, so callers reach the header's contents through
     * that binding's own fields.
     */
    @NonNull
    public final ToolbarLayoutWithFilterBinding toolbarHeader;

    /**
     * Private and called only from bind, after every lookup has succeeded.
     */
    private ActivityInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnAboutCircle,
            @NonNull ImageView btnAboutCircleMoreArrow, @NonNull Button btnPrivacy,
            @NonNull ImageView btnPrivacyMoreArrow, @NonNull Button btnTerms,
            @NonNull ImageView btnTermsMoreArrow, @NonNull MaterialCardView profileMenuCard,
            @NonNull View sep1, @NonNull View sep2,
            @NonNull CollapsingToolbarLayout toolbarCollapsing,
            @NonNull ToolbarLayoutWithFilterBinding toolbarHeader) {
        this.rootView = rootView;
        this.btnAboutCircle = btnAboutCircle;
        this.btnAboutCircleMoreArrow = btnAboutCircleMoreArrow;
        this.btnPrivacy = btnPrivacy;
        this.btnPrivacyMoreArrow = btnPrivacyMoreArrow;
        this.btnTerms = btnTerms;
        this.btnTermsMoreArrow = btnTermsMoreArrow;
        this.profileMenuCard = profileMenuCard;
        this.sep1 = sep1;
        this.sep2 = sep2;
        this.toolbarCollapsing = toolbarCollapsing;
        this.toolbarHeader = toolbarHeader;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching means the root gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The view is added manually below, so a
        // true value with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in field order. If several ids are absent, only the first in this sequence,
        // starting with btnAboutCircle, appears in the exception.
        missingId: {
            id = R.id.btnAboutCircle;
            Button btnAboutCircle = ViewBindings.findChildViewById(rootView, id);
            if (btnAboutCircle == null) {
                break missingId;
            }

            id = R.id.btnAboutCircleMoreArrow;
            ImageView btnAboutCircleMoreArrow = ViewBindings.findChildViewById(rootView, id);
            if (btnAboutCircleMoreArrow == null) {
                break missingId;
            }

            id = R.id.btnPrivacy;
            Button btnPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacy == null) {
                break missingId;
            }

            id = R.id.btnPrivacyMoreArrow;
            ImageView btnPrivacyMoreArrow = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacyMoreArrow == null) {
                break missingId;
            }

            id = R.id.btnTerms;
            Button btnTerms = ViewBindings.findChildViewById(rootView, id);
            if (btnTerms == null) {
                break missingId;
            }

            id = R.id.btnTermsMoreArrow;
            ImageView btnTermsMoreArrow = ViewBindings.findChildViewById(rootView, id);
            if (btnTermsMoreArrow == null) {
                break missingId;
            }

            id = R.id.profileMenuCard;
            MaterialCardView profileMenuCard = ViewBindings.findChildViewById(rootView, id);
            if (profileMenuCard == null) {
                break missingId;
            }

            id = R.id.sep1;
            View sep1 = ViewBindings.findChildViewById(rootView, id);
            if (sep1 == null) {
                break missingId;
            }

            id = R.id.sep2;
            View sep2 = ViewBindings.findChildViewById(rootView, id);
            if (sep2 == null) {
                break missingId;
            }

            // A missing toolbarCollapsing stops bind here, before the header is looked up or
            // wrapped.
            id = R.id.toolbarCollapsing;
            CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCollapsing == null) {
                break missingId;
            }

            id = R.id.toolbar_header;
            // Fetched as a plain View because the holder keeps only the binding built from it on
            // the next line.
            View toolbarHeader = ViewBindings.findChildViewById(rootView, id);
            if (toolbarHeader == null) {
                break missingId;
            }
            // Wrapping happens only after the null check above, so the nested bind always receives
            // a found view.
            ToolbarLayoutWithFilterBinding binding_toolbarHeader = ToolbarLayoutWithFilterBinding.bind(toolbarHeader);

            // The cast requires the layout's root to be a CoordinatorLayout; any other root type
            // throws a ClassCastException here.
            return new ActivityInfoBinding((CoordinatorLayout) rootView, btnAboutCircle,
                    btnAboutCircleMoreArrow, btnPrivacy, btnPrivacyMoreArrow, btnTerms,
                    btnTermsMoreArrow, profileMenuCard, sep1, sep2, toolbarCollapsing,
                    binding_toolbarHeader);
        }
        // Reached only by a break, with id set by the last assignment before it. For example, if
        // btnPrivacy is absent, id is R.id.btnPrivacy and the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
