/*
 * Binds the server error screen's root ConstraintLayout to its close button, error icon, title and
 * message views. inflate creates the view tree and hands it to bind, which checks the four views
 * in that order and throws a NullPointerException naming the first one absent, so every field of a
 * built binding is non-null.
 */
package com.cylelio.servererrorpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.servererrorpresentation.R;

public final class ActivityServerErrorBinding implements ViewBinding {
    public final ImageButton btnClose;
    public final ImageView errorIcon;
    private final ConstraintLayout rootView;
    public final TextView tvErrorTitle;
    public final TextView tvMessage;

    private ActivityServerErrorBinding(ConstraintLayout rootView, ImageButton btnClose, ImageView errorIcon, TextView tvErrorTitle, TextView tvMessage) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.errorIcon = errorIcon;
        this.tvErrorTitle = tvErrorTitle;
        this.tvMessage = tvMessage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityServerErrorBinding inflate(LayoutInflater inflater) {
        // Returns a root not yet attached to any parent.
        return inflate(inflater, null, false);
    }

    public static ActivityServerErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root is bound the same way whether or not it is added
        // to parent next.
        View root = inflater.inflate(R.layout.activity_server_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityServerErrorBinding bind(View rootView) {
        // Each step overwrites id before its lookup, so if tvErrorTitle is missing, id still
        // equals R.id.tvErrorTitle when the throw below builds its message.
        int id = R.id.btnClose;
        ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = R.id.errorIcon;
            ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (errorIcon != null) {
                id = R.id.tvErrorTitle;
                TextView tvErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvErrorTitle != null) {
                    id = R.id.tvMessage;
                    TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvMessage != null) {
                        // The cast assumes the inflated root is a ConstraintLayout; any other root
                        // type throws ClassCastException here.
                        return new ActivityServerErrorBinding((ConstraintLayout) rootView, btnClose, errorIcon, tvErrorTitle, tvMessage);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
