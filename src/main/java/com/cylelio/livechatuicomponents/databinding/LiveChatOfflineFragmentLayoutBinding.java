/*
 * Binds a form layout: a card holding name, email and mobile inputs with their TextInputLayout
 * wrappers, a message text view, a back button and a send button. inflate loads the layout and
 * passes its root to bind, which treats the root itself as the card and then looks up nine child
 * views by ID in a fixed order. Only when all nine are found is an immutable binding built.
 * Otherwise bind throws, naming the first missing ID.
 */
package com.cylelio.livechatuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.cylelio.livechatuicomponents.R;

public final class LiveChatOfflineFragmentLayoutBinding implements ViewBinding {
  public final MaterialCardView addressCard;
  public final ImageButton btnBack;
  public final MaterialButton btnSendOfflineForm;
  public final EditText editEmail;
  public final EditText editMobile;
  public final EditText editName;
  public final TextInputLayout emailLayout;
  public final TextInputLayout mobileLayout;
  public final TextInputLayout nameLayout;
  /**
   * Returned by getRoot as a MaterialCardView; bind makes no child lookup for it.
   */
  private final MaterialCardView rootView;
  public final TextView tvMessage;

  private LiveChatOfflineFragmentLayoutBinding(MaterialCardView rootView, MaterialCardView addressCard, ImageButton btnBack, MaterialButton btnSendOfflineForm, EditText editEmail, EditText editMobile, EditText editName, TextInputLayout emailLayout, TextInputLayout mobileLayout, TextInputLayout nameLayout, TextView tvMessage) {
    this.rootView = rootView;
    this.addressCard = addressCard;
    this.btnBack = btnBack;
    this.btnSendOfflineForm = btnSendOfflineForm;
    this.editEmail = editEmail;
    this.editMobile = editMobile;
    this.editName = editName;
    this.emailLayout = emailLayout;
    this.mobileLayout = mobileLayout;
    this.nameLayout = nameLayout;
    this.tvMessage = tvMessage;
  }

  @Override // androidx.viewbinding.ViewBinding
  public MaterialCardView getRoot() {
    return this.rootView;
  }

  public static LiveChatOfflineFragmentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflated root, not the parent, reaches bind; passing
   * attachToParent true with a null parent fails at addView.
   */
  public static LiveChatOfflineFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_chat_offline_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiveChatOfflineFragmentLayoutBinding bind(View rootView) {
    // The root card doubles as the addressCard view
    MaterialCardView addressCard = (MaterialCardView) rootView;
    // The root cast above runs before any lookup, so a root that is not a MaterialCardView throws
    // ClassCastException even when every child exists; id is then reset before each lookup to
    // track the current one.
    int id = R.id.btn_back;
    ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
    if (btnBack != null) {
      id = R.id.btn_send_offline_form;
      MaterialButton btnSendOfflineForm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSendOfflineForm != null) {
        id = R.id.edit_email;
        EditText editEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (editEmail != null) {
          id = R.id.edit_mobile;
          EditText editMobile = (EditText) ViewBindings.findChildViewById(rootView, id);
          if (editMobile != null) {
            id = R.id.edit_name;
            EditText editName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editName != null) {
              id = R.id.email_layout;
              // The wrapper layouts are looked up only after all three EditTexts, so a layout
              // missing both edit_email and email_layout reports edit_email.
              TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
              if (emailLayout != null) {
                id = R.id.mobile_layout;
                TextInputLayout mobileLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                if (mobileLayout != null) {
                  id = R.id.name_layout;
                  TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                  if (nameLayout != null) {
                    id = R.id.tv_message;
                    TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvMessage != null) {
                      // addressCard is passed as both the root and the addressCard argument, so
                      // getRoot() and the addressCard field return the same object.
                      return new LiveChatOfflineFragmentLayoutBinding(addressCard, addressCard, btnBack, btnSendOfflineForm, editEmail, editMobile, editName, emailLayout, mobileLayout, nameLayout, tvMessage);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into a package:id/entry name; for example, with
    // btn_back present but btn_send_offline_form absent, the message names btn_send_offline_form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
