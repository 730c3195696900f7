/*
 * Gives the no-internet screen typed access to its root and its close button. Both inflate paths
 * end in bind, which finds the button under the root and throws if it is absent.
 */
package com.cylelio.nointernetpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.nointernetpresentation.R;

/**
 * Binding for activity_no_internet_connection. An instance exists only when btnClose is found.
 */
public final class ActivityNoInternetConnectionBinding implements ViewBinding {
    public final ImageButton btnClose;
    private final ConstraintLayout rootView;

    /**
     * Private: bind is the only way in, so btnClose is never null.
     */
    private ActivityNoInternetConnectionBinding(ConstraintLayout rootView, ImageButton btnClose) {
        this.rootView = rootView;
        this.btnClose = btnClose;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNoInternetConnectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNoInternetConnectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand: inflating with attach false lets a non-null parent
        // set layout params while still returning the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_no_internet_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNoInternetConnectionBinding bind(View rootView) {
        int id = R.id.btnClose;
        ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            // The root must be a ConstraintLayout, or this cast throws.
            return new ActivityNoInternetConnectionBinding((ConstraintLayout) rootView, btnClose);
        }
        // The resource name of the missing id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
