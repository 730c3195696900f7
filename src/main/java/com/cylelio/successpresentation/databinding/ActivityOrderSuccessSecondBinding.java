/*
 * Binds the views of the activity_order_success_second layout into typed fields. The layout must
 * supply the same six views under the same IDs as the first success layout. Each inflate overload
 * ends in bind, which checks each required child in a fixed order and throws NullPointerException
 * naming the first absent one. getRoot hands back the view given to bind.
 */
package com.cylelio.successpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cylelio.successpresentation.R;

public final class ActivityOrderSuccessSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnGoToHome;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView: bind takes the root itself rather than finding a child with this ID.
   */
  @NonNull
  public final ConstraintLayout sucessConstraint;

  @NonNull
  public final TextView tvSuccessCongratulation;

  @NonNull
  public final TextView tvSuccessMessage;

  private ActivityOrderSuccessSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnGoToHome, @NonNull ImageView icon,
      @NonNull ConstraintLayout sucessConstraint, @NonNull TextView tvSuccessCongratulation,
      @NonNull TextView tvSuccessMessage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGoToHome = btnGoToHome;
    this.icon = icon;
    this.sucessConstraint = sucessConstraint;
    this.tvSuccessCongratulation = tvSuccessCongratulation;
    this.tvSuccessMessage = tvSuccessMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSuccessSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; adding the root to a hierarchy is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSuccessSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root. Attaching
    // happens through addView only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_order_success_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSuccessSecondBinding bind(@NonNull View rootView) {

    // Each step writes id before calling findChildViewById, so a break leaves id pointing at the
    // view that could not be found.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGoToHome;
      MaterialButton btnGoToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToHome == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Casting the root rather than looking it up leaves id unchanged; a root of another type
      // throws ClassCastException.
      ConstraintLayout sucessConstraint = (ConstraintLayout) rootView;

      id = R.id.tvSuccessCongratulation;
      TextView tvSuccessCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCongratulation == null) {
        break missingId;
      }

      id = R.id.tvSuccessMessage;
      TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      return new ActivityOrderSuccessSecondBinding((ConstraintLayout) rootView, btnBack, btnGoToHome,
          icon, sucessConstraint, tvSuccessCongratulation, tvSuccessMessage);
    }
    // Resolves the kept ID to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
