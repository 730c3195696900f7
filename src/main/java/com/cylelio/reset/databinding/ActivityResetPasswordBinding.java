/*
 * Gives the password-reset screen's root layout and its eight child views as typed public fields.
 * Both inflate overloads finish in bind, which looks up each view under the root in field order,
 * from the back button to the reset title, and throws on the first missing one, naming its
 * resource. A binding therefore only exists with every view present, and its fields never change
 * after the private constructor.
 */
package com.cylelio.reset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.cylelio.reset.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
    public final ImageButton btnBack;
    public final Button btnRegister;
    public final MaterialButton btnReset;
    /**
     * Kept private and exposed through getRoot(); bind casts the given root to ConstraintLayout,
     * so a root of another type fails with ClassCastException even when all children exist.
     */
    private final ConstraintLayout rootView;
    public final EditText resetEmailEdit;
    public final TextInputLayout resetEmailLayout;
    public final TextView tvEnterEmailToResetPassword;
    public final TextView tvNoAccount;
    public final TextView tvResetPassword;

    private ActivityResetPasswordBinding(ConstraintLayout rootView, ImageButton btnBack, Button btnRegister, MaterialButton btnReset, EditText resetEmailEdit, TextInputLayout resetEmailLayout, TextView tvEnterEmailToResetPassword, TextView tvNoAccount, TextView tvResetPassword) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRegister = btnRegister;
        this.btnReset = btnReset;
        this.resetEmailEdit = resetEmailEdit;
        this.resetEmailLayout = resetEmailLayout;
        this.tvEnterEmailToResetPassword = tvEnterEmailToResetPassword;
        this.tvNoAccount = tvNoAccount;
        this.tvResetPassword = tvResetPassword;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back unattached and with no parent
        // layout params applied.
        return inflate(inflater, null, false);
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the root is added separately, so true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityResetPasswordBinding bind(View rootView) {
        // id always holds the id of the view being looked up, so when a lookup returns null the
        // code after the nested ifs reports exactly that view; for example a missing btnReset
        // leaves id at btnReset and the message ends with its resource name.
        int id = R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnRegister;
            Button btnRegister = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnRegister != null) {
                id = R.id.btnReset;
                MaterialButton btnReset = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (btnReset != null) {
                    id = R.id.resetEmailEdit;
                    EditText resetEmailEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (resetEmailEdit != null) {
                        id = R.id.resetEmailLayout;
                        TextInputLayout resetEmailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                        if (resetEmailLayout != null) {
                            id = R.id.tvEnterEmailToResetPassword;
                            TextView tvEnterEmailToResetPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvEnterEmailToResetPassword != null) {
                                id = R.id.tvNoAccount;
                                TextView tvNoAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvNoAccount != null) {
                                    id = R.id.tvResetPassword;
                                    TextView tvResetPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvResetPassword != null) {
                                        // Only reached with all eight lookups non-null, so no
                                        // field of the binding is ever null.
                                        return new ActivityResetPasswordBinding((ConstraintLayout) rootView, btnBack, btnRegister, btnReset, resetEmailEdit, resetEmailLayout, tvEnterEmailToResetPassword, tvNoAccount, tvResetPassword);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the exception message appends the full
        // resource name built from id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
