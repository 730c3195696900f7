/*
 * Binds the chat-count layout: inflate loads the layout and passes its root to bind, which finds
 * four required children by ID and returns an immutable holder for them. The first missing child
 * stops the search and raises an exception naming its ID.
 */
package com.cylelio.livechatuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelio.livechatuicomponents.R;

public final class ChatCountLayoutBinding implements ViewBinding {
  public final ImageView closeBtn;
  public final ImageView imgPlaceHolder;
  public final CardView rootContainer;
  /**
   * The FrameLayout root returned by getRoot; rootContainer is a separate CardView found beneath
   * it.
   */
  private final FrameLayout rootView;
  public final TextView tvAgentName;

  private ChatCountLayoutBinding(FrameLayout rootView, ImageView closeBtn, ImageView imgPlaceHolder, CardView rootContainer, TextView tvAgentName) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.imgPlaceHolder = imgPlaceHolder;
    this.rootContainer = rootContainer;
    this.tvAgentName = tvAgentName;
  }

  @Override // androidx.viewbinding.ViewBinding
  public FrameLayout getRoot() {
    return this.rootView;
  }

  public static ChatCountLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so bind receives the layout root; attaching, which needs a non-null
   * parent, is done manually below.
   */
  public static ChatCountLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_count_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatCountLayoutBinding bind(View rootView) {
    // Lookups run in the order close_btn, img_place_holder, root_container, tv_agent_name, and id
    // is updated before each so it names whichever one failed.
    int id = R.id.close_btn;
    ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (closeBtn != null) {
      id = R.id.img_place_holder;
      ImageView imgPlaceHolder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceHolder != null) {
        id = R.id.root_container;
        CardView rootContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (rootContainer != null) {
          id = R.id.tv_agent_name;
          TextView tvAgentName = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (tvAgentName != null) {
            // Casting to FrameLayout means the layout's root must be a FrameLayout, or this throws
            // ClassCastException.
            return new ChatCountLayoutBinding((FrameLayout) rootView, closeBtn, imgPlaceHolder, rootContainer, tvAgentName);
          }
        }
      }
    }
    // If, say, only tv_agent_name is absent, the first three checks pass and the message names
    // tv_agent_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
