/*
 * Binds the guarantee popup layout, a LinearLayout containing a card, a back ImageButton, an icon
 * and two text views. inflate creates the view tree and passes it to bind. bind searches the
 * root's children for each of the five ids in turn and throws a NullPointerException naming the
 * first missing one. On success every field holds a non-null view, and getRoot returns the
 * LinearLayout.
 */
package com.cylelio.guranteepresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cylelio.guranteepresentation.R;

public final class GuaranteePopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView addressCard;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView guaranteeIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLabel;

  private GuaranteePopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView addressCard, @NonNull ImageButton btnBack,
      @NonNull ImageView guaranteeIcon, @NonNull TextView tvDesc, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.addressCard = addressCard;
    this.btnBack = btnBack;
    this.guaranteeIcon = guaranteeIcon;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuaranteePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuaranteePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root. The following addView does that
    // instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.guarantee_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuaranteePopupLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      // Search order decides which id is reported. With tvDesc and tvLabel both absent, the
      // message names tvDesc.
      id = R.id.addressCard;
      MaterialCardView addressCard = ViewBindings.findChildViewById(rootView, id);
      if (addressCard == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.guaranteeIcon;
      ImageView guaranteeIcon = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five children are found. A root of another
      // type therefore shows up as ClassCastException rather than as the missing-view error.
      return new GuaranteePopupLayoutBinding((LinearLayout) rootView, addressCard, btnBack,
          guaranteeIcon, tvDesc, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
