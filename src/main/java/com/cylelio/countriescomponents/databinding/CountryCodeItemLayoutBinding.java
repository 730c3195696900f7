/*
 * Binds one country code row from country_code_item_layout, holding its flag image and code text
 * so a caller can fill them directly. inflate creates the row and delegates to bind. bind finds
 * both children by id or throws a NullPointerException naming the first one absent, and getRoot
 * returns the LinearLayout that holds them.
 */
package com.cylelio.countriescomponents.databinding;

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

import com.cylelio.countriescomponents.R;

public final class CountryCodeItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgCountryFlag;

    @NonNull
    public final TextView tvCountryCode;

    private CountryCodeItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCountryFlag, @NonNull TextView tvCountryCode) {
        this.rootView = rootView;
        this.imgCountryFlag = imgCountryFlag;
        this.tvCountryCode = tvCountryCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountryCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflates detached and attaches by hand below; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.country_code_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountryCodeItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run imgCountryFlag first, then tvCountryCode; because id is reassigned
        // before each one, it names the missing view when the block is left early.
        missingId:
        {
            id = R.id.imgCountryFlag;
            ImageView imgCountryFlag = ViewBindings.findChildViewById(rootView, id);
            if (imgCountryFlag == null) {
                break missingId;
            }

            id = R.id.tvCountryCode;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            // Both views were found; the root must be a LinearLayout or the cast throws
            // ClassCastException.
            return new CountryCodeItemLayoutBinding((LinearLayout) rootView, imgCountryFlag, tvCountryCode);
        }
        // Resolves the numeric id to its resource name so the exception message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
