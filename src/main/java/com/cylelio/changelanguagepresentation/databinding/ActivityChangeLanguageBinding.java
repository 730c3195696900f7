/*
 * Holds the views of the language settings screen: the Arabic and English radio buttons, a
 * separator, a collapsing toolbar and an included header. inflate loads activity_change_language
 * and passes the root to bind. bind checks five ids in a fixed order, wraps the header view in
 * NormalToolBarBinding and builds the instance around a CoordinatorLayout root. After binding,
 * callers read the public fields and set getRoot as the screen content.
 */
package com.cylelio.changelanguagepresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cylelio.changelanguagepresentation.R;
import com.cylelio.cui.databinding.NormalToolBarBinding;

public final class ActivityChangeLanguageBinding implements ViewBinding {

  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final RadioButton btnArabic;

  @NonNull public final RadioButton btnEnglish;

  /**
   * Typed as plain View, so a view of any class carrying the sep id is accepted.
   */
  @NonNull public final View sep;

  @NonNull public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Stores the binding of the included header rather than the header view, so the header's own
   * fields are reached through it.
   */
  @NonNull public final NormalToolBarBinding toolbarHeader;

  private ActivityChangeLanguageBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull RadioButton btnArabic,
      @NonNull RadioButton btnEnglish,
      @NonNull View sep,
      @NonNull CollapsingToolbarLayout toolbarCollapsing,
      @NonNull NormalToolBarBinding toolbarHeader) {
    this.rootView = rootView;
    this.btnArabic = btnArabic;
    this.btnEnglish = btnEnglish;
    this.sep = sep;
    this.toolbarCollapsing = toolbarCollapsing;
    this.toolbarHeader = toolbarHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; addView then attaches the view,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break carries out the first id that was not found.
    missingId: {
      id = R.id.btnArabic;
      RadioButton btnArabic = ViewBindings.findChildViewById(rootView, id);
      if (btnArabic == null) {
        break missingId;
      }

      id = R.id.btnEnglish;
      RadioButton btnEnglish = ViewBindings.findChildViewById(rootView, id);
      if (btnEnglish == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.toolbarCollapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      id = R.id.toolbar_header;
      // The header is fetched as a plain View and null-checked first, so its absence is reported
      // as toolbar_header before any wrapping happens.
      View toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }
      // The found header view is handed to NormalToolBarBinding.bind, and the binding it returns
      // is what the new instance keeps.
      NormalToolBarBinding binding_toolbarHeader = NormalToolBarBinding.bind(toolbarHeader);

      // All five views were found; a root that is not a CoordinatorLayout fails the cast here.
      return new ActivityChangeLanguageBinding((CoordinatorLayout) rootView, btnArabic, btnEnglish,
          sep, toolbarCollapsing, binding_toolbarHeader);
    }
    // For example, if btnEnglish is missing, id still holds R.id.btnEnglish, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
