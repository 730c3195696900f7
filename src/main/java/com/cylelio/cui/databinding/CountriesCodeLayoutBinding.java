/*
 * Exposes the parts of the countries_code_layout resource, a country flag image, a spinner of
 * codes and a code label, inside a ConstraintLayout root that is also published as
 * selectedCountryCode. inflate turns the resource into a tree and calls bind, which checks each
 * required child by id and throws on the first absent one. Callers that already hold an inflated
 * tree can call bind directly and get the same checks.
 */
package com.cylelio.cui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.cui.R;

public final class CountriesCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCountryFlag;

  @NonNull
  public final ConstraintLayout selectedCountryCode;

  @NonNull
  public final Spinner spinnerCountryCodes;

  @NonNull
  public final TextView tvCountryCode;

  private CountriesCodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCountryFlag, @NonNull ConstraintLayout selectedCountryCode,
      @NonNull Spinner spinnerCountryCodes, @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.imgCountryFlag = imgCountryFlag;
    this.selectedCountryCode = selectedCountryCode;
    this.spinnerCountryCodes = spinnerCountryCodes;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountriesCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountriesCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attachment gives parent-appropriate layout params; the explicit
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.countries_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountriesCodeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id at the last id tried: if imgCountryFlag is found but spinnerCountryCodes
    // is not, id is R.id.spinnerCountryCodes and tvCountryCode is never checked.
    missingId: {
      id = R.id.imgCountryFlag;
      ImageView imgCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgCountryFlag == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before spinnerCountryCodes and tvCountryCode are checked, even if they
      // are missing too.
      ConstraintLayout selectedCountryCode = (ConstraintLayout) rootView;

      id = R.id.spinnerCountryCodes;
      Spinner spinnerCountryCodes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCodes == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      return new CountriesCodeLayoutBinding((ConstraintLayout) rootView, imgCountryFlag,
          selectedCountryCode, spinnerCountryCodes, tvCountryCode);
    }
    // Only reachable through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
