/*
 * Wraps the age restriction consent layout so callers get typed references to its close icon, two
 * consent buttons and two text views instead of looking each up by id. Both inflate overloads end
 * in bind, which checks every required child and either builds the holder or throws, so an
 * instance never holds a null view.
 */
package com.velrivex.cartpresentationcompose.databinding;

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

import com.velrivex.cartpresentationcompose.R;
import com.google.android.material.button.MaterialButton;

public final class AgeRestrictionConsentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnConsent;

  @NonNull
  public final MaterialButton btnDoNotConsent;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private AgeRestrictionConsentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull MaterialButton btnConsent,
      @NonNull MaterialButton btnDoNotConsent, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConsent = btnConsent;
    this.btnDoNotConsent = btnDoNotConsent;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgeRestrictionConsentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgeRestrictionConsentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it, and the add is done below instead. The parent must be non-null when attachToParent
    // is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.age_restriction_consent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgeRestrictionConsentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the child that failed. For
    // example, if btn_close is found but btn_consent is not, the message ends with
    // "id/btn_consent".
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_consent;
      MaterialButton btnConsent = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConsent == null) {
        break missingId;
      }

      id = R.id.btn_do_not_consent;
      MaterialButton btnDoNotConsent = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDoNotConsent == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed, and the layout root must be a
      // LinearLayout or the cast throws a ClassCastException.
      return new AgeRestrictionConsentLayoutBinding((LinearLayout) rootView, btnClose, btnConsent,
          btnDoNotConsent, tvText, tvTitle);
    }
    // Runs only after a break and turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
