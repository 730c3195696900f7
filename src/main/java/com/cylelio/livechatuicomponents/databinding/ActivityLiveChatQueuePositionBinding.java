/*
 * Wraps the inflated queue-position layout in an object whose final fields hold its nine required
 * child views, so callers can reach them without repeated lookups. Either inflate overload loads
 * the layout and hands its root to bind. bind looks up each child by ID in a fixed order and
 * builds the binding only when every one is found. If any lookup returns null, bind stops there
 * and throws, naming that ID.
 */
package com.cylelio.livechatuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.livechatuicomponents.R;

public final class ActivityLiveChatQueuePositionBinding implements ViewBinding {
  public final ImageView btnClose;
  public final ImageView btnMinimize;
  public final ImageView imgChat;
  public final ProgressBar loading;
  public final LinearLayout mainLayout;
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  private final ConstraintLayout rootView;
  public final LinearLayout toolBar;
  public final TextView tvChatMessage;
  public final TextView tvLiveChat;
  public final TextView tvMessagePlaceHolder;

  /**
   * Private, so an instance can only come from bind, which calls this only after all nine views
   * are non-null.
   */
  private ActivityLiveChatQueuePositionBinding(ConstraintLayout rootView, ImageView btnClose, ImageView btnMinimize, ImageView imgChat, ProgressBar loading, LinearLayout mainLayout, LinearLayout toolBar, TextView tvChatMessage, TextView tvLiveChat, TextView tvMessagePlaceHolder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMinimize = btnMinimize;
    this.imgChat = imgChat;
    this.loading = loading;
    this.mainLayout = mainLayout;
    this.toolBar = toolBar;
    this.tvChatMessage = tvChatMessage;
    this.tvLiveChat = tvLiveChat;
    this.tvMessagePlaceHolder = tvMessagePlaceHolder;
  }

  @Override // androidx.viewbinding.ViewBinding
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ActivityLiveChatQueuePositionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLiveChatQueuePositionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent; a
    // non-null parent still supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_live_chat_queue_position, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the one-argument overload passes
      // null and false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLiveChatQueuePositionBinding bind(View rootView) {
    // id is overwritten before each lookup, so when the nested checks fall through it holds the ID
    // of the first view that was not found.
    int id = R.id.btn_close;
    ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (btnClose != null) {
      id = R.id.btn_minimize;
      ImageView btnMinimize = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize != null) {
        id = R.id.img_chat;
        ImageView imgChat = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgChat != null) {
          id = R.id.loading;
          ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
          if (loading != null) {
            id = R.id.main_layout;
            LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayout != null) {
              id = R.id.tool_bar;
              LinearLayout toolBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
              if (toolBar != null) {
                id = R.id.tv_chat_message;
                TextView tvChatMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvChatMessage != null) {
                  id = R.id.tv_live_chat;
                  TextView tvLiveChat = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (tvLiveChat != null) {
                    id = R.id.tv_message_place_holder;
                    TextView tvMessagePlaceHolder = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvMessagePlaceHolder != null) {
                      // The root itself must be a ConstraintLayout; any other root type makes this
                      // cast throw ClassCastException.
                      return new ActivityLiveChatQueuePositionBinding((ConstraintLayout) rootView, btnClose, btnMinimize, imgChat, loading, mainLayout, toolBar, tvChatMessage, tvLiveChat, tvMessagePlaceHolder);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if btn_close and btn_minimize are found but img_chat is not, id is
    // R.id.img_chat here and the message ends with its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
