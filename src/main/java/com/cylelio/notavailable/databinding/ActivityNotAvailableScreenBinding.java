/*
 * Gives the not-available screen typed access to its root, its close and go-back buttons and its
 * error title. Inflating goes through bind, which resolves each view by id under the root before
 * the private constructor runs.
 */
package com.cylelio.notavailable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.notavailable.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_not_available_screen. The three views are required, and an instance exists
 * only when all of them are found.
 */
public final class ActivityNotAvailableScreenBinding implements ViewBinding {
    public final ImageButton btnClose;
    public final MaterialButton btnGoBack;
    private final ConstraintLayout rootView;
    public final TextView tvErrorTitle;

    /**
     * Only bind calls this, after checking each view, so no field here is null.
     */
    private ActivityNotAvailableScreenBinding(ConstraintLayout rootView, ImageButton btnClose, MaterialButton btnGoBack, TextView tvErrorTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnGoBack = btnGoBack;
        this.tvErrorTitle = tvErrorTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNotAvailableScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNotAvailableScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view itself, so the method returns the layout
        // root rather than the parent, while the parent still sets the layout params.
        View root = inflater.inflate(R.layout.activity_not_available_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks btnClose, btnGoBack and tvErrorTitle in that order. The exception names only the first
     * one missing.
     */
    public static ActivityNotAvailableScreenBinding bind(View rootView) {
        // id is reassigned before each lookup, so on failure it still names the view just tried.
        int id = R.id.btnClose;
        ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = R.id.btnGoBack;
            // The go-back view must be a MaterialButton for this cast to succeed.
            MaterialButton btnGoBack = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnGoBack != null) {
                id = R.id.tvErrorTitle;
                TextView tvErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvErrorTitle != null) {
                    // Reached only when all three are found; the root cast requires a
                    // ConstraintLayout.
                    return new ActivityNotAvailableScreenBinding((ConstraintLayout) rootView, btnClose, btnGoBack, tvErrorTitle);
                }
            }
        }
        // Any failed check falls through to here; for example, a missing tvErrorTitle puts its
        // resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
