/*
 * Renders one chat message as a client bubble or a server bubble; both live in one inflated
 * layout, and each update makes exactly one visible. The client side shows the user's profile
 * photo when its URL was resolved at construction, otherwise the formatted user name if the
 * session is initialized, otherwise a default avatar. The server side picks an agent or bot avatar
 * from a flag on the message. Views are found through an id cache, and setBubbleBackground sets
 * the bubble drawable for each side.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components;

import com.dorvevel.ingmobil.R;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.customview.CircleImageView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.ChatBotMessage;
import com.dorvevel.networking.model.ChatBotModel;

import com.dorvevel.networking.model.mbr.ImageModel;
import java.util.HashMap;

import unnamed.AmountFormatter2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ImageDisplayManager;
import kotlin.jvm.internal.Intrinsics;
import android.support.v4.content.ContextCompat;
import unnamed.UiExtensionsKt;
import unnamed.UserSession;

public final class ChatComponentText extends ChatComponent {
  /**
   * Lazy map from view id to found view, used by every lookup in updateView.
   */
  private HashMap cachedViews;

  /**
   * Resolved once in the constructor; it stays null when the session has no profile image, which
   * later selects the name or default avatar.
   */
  private String profileImageUrl;

  // Default-argument bridge: bit 2 drops attrs, bit 4 drops defStyleAttr
  public ChatComponentText(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // Mask 4, passed by the two-argument constructor, keeps attrs and zeroes defStyleAttr; mask 6
    // zeroes both.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public ChatComponentText(Context context) {
    this(context, null, 0, 6, null);
  }

  public ChatComponentText(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }
  public ChatComponentText(Context context, AttributeSet attrs, int defStyleAttr){
    super(context, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(context, "context");

    // Inflated straight into this view; its children are then reached by id through the cache.
    LayoutInflater.from(context).inflate(R.layout.chat_component_text, (ViewGroup)this, true);

    this.setOrientation(LinearLayout.VERTICAL);

    INGApplication application = INGApplication.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
    UserSession session = application.getAppSession();
    Intrinsics.checkExpressionValueIsNotNull(session, "INGApplication.getInstance().appSession");
    // The session is checked at each construction, so a photo set in the session later is picked
    // up only by components built afterwards.
    if(session.getProfileImage() != null) {
      application = INGApplication.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
      session = application.getAppSession();
      Intrinsics.checkExpressionValueIsNotNull(session, "INGApplication.getInstance().appSession");
      ImageModel profileImage = session.getProfileImage();
      this.profileImageUrl = AmountFormatter2.getImageUrl(profileImage);
    }

  }

  @Override
  public void updateView(ChatBotModel value) {
    Intrinsics.checkParameterIsNotNull(value, "value");
    ChatBotMessage message = value.getMessage();
    // Each branch sets the visibility of both containers, so a reused component shows only the
    // side for the current message.
    if(message.isClientMessage()) {
      TextView clientMessageView = (TextView)this._$_findCachedViewById(R.id.tvClientMessage);
      Intrinsics.checkExpressionValueIsNotNull(clientMessageView, "tvClientMessage");
      String clientText = message.getText();
      UiExtensionsKt.setEmojiText(clientMessageView, clientText);
      // With a URL, ImageDisplayManager loads the photo into ivClient.
      if(this.profileImageUrl != null) {
        ImageDisplayManager.getInstance().load(this.profileImageUrl, (CircleImageView)this._$_findCachedViewById(R.id.ivClient));
      } else {
        INGApplication application = INGApplication.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
        UserSession session = application.getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(session, "INGApplication.getInstance().appSession");
        // With no photo, an initialized session swaps the avatar for the user's name: the name row
        // is shown and the image view is hidden.
        if(session.isInitialized()) {
          LinearLayout nameLayout = (LinearLayout)this._$_findCachedViewById(R.id.llProfileFirstLastName);
          Intrinsics.checkExpressionValueIsNotNull(nameLayout, "llProfileFirstLastName");
          View nameLayoutView = (View)nameLayout;
          UiExtensionsKt.show(nameLayoutView);
          CircleImageView clientImage = (CircleImageView)this._$_findCachedViewById(R.id.ivClient);
          Intrinsics.checkExpressionValueIsNotNull(clientImage, "ivClient");
          View clientImageView = (View)clientImage;
          UiExtensionsKt.hide(clientImageView);
          TextView tvProfileFirstLastName = (TextView)this._$_findCachedViewById(R.id.tvProfileFirstLastName);
          Intrinsics.checkExpressionValueIsNotNull(tvProfileFirstLastName, "tvProfileFirstLastName");
          application = INGApplication.getInstance();
          Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
          session = application.getAppSession();
          Intrinsics.checkExpressionValueIsNotNull(session, "INGApplication.getInstance().appSession");
          String displayName = session.getUserName();
          displayName = AmountFormatter2.formatName(displayName);
          tvProfileFirstLastName.setText((CharSequence)displayName);
        } else {
          ((CircleImageView)this._$_findCachedViewById(R.id.ivClient)).setImageResource(R.drawable.chat_avatar_client);
        }
      }

      // Shown whichever avatar path ran above.
      LinearLayout container = (LinearLayout)this._$_findCachedViewById(R.id.llClient);
      Intrinsics.checkExpressionValueIsNotNull(container, "llClient");
      View containerView = (View)container;
      UiExtensionsKt.show(containerView);
      container = (LinearLayout)this._$_findCachedViewById(R.id.llServer);
      Intrinsics.checkExpressionValueIsNotNull(container, "llServer");
      // The hidden bubble takes no space in the layout.
      container.setVisibility(View.GONE);
      TextView tvClientMessage = (TextView)this._$_findCachedViewById(R.id.tvClientMessage);
      Intrinsics.checkExpressionValueIsNotNull(tvClientMessage, "tvClientMessage");
      // isClientMessage is read again and is true in this branch, so the client bubble drawable is
      // chosen.
      boolean isClient = message.isClientMessage();
      this.setBubbleBackground(tvClientMessage, isClient);
    } else {
      TextView serverMessageView = (TextView)this._$_findCachedViewById(R.id.tvServerMessage);
      Intrinsics.checkExpressionValueIsNotNull(serverMessageView, "tvServerMessage");
      String serverText = message.getText();
      UiExtensionsKt.setEmojiText(serverMessageView, serverText);
      // The server avatar follows the message's flag: the agent drawable when the flag is set, the
      // bot drawable otherwise.
      if(message.isGenesysMessage()) {
        ((CircleImageView)this._$_findCachedViewById(R.id.ivServer)).setImageResource(R.drawable.chat_avatar_agent);
      } else {
        ((CircleImageView)this._$_findCachedViewById(R.id.ivServer)).setImageResource(R.drawable.chat_avatar_bot);
      }

      LinearLayout container = (LinearLayout)this._$_findCachedViewById(R.id.llClient);
      Intrinsics.checkExpressionValueIsNotNull(container, "llClient");
      container.setVisibility(View.GONE);
      container = (LinearLayout)this._$_findCachedViewById(R.id.llServer);
      Intrinsics.checkExpressionValueIsNotNull(container, "llServer");
      // Set explicitly because a previous client message may have hidden it.
      container.setVisibility(View.VISIBLE);
      TextView tvServerMessage = (TextView)this._$_findCachedViewById(R.id.tvServerMessage);
      Intrinsics.checkExpressionValueIsNotNull(tvServerMessage, "tvServerMessage");
      // False in this branch, which selects the server bubble drawable.
      boolean isClient = message.isClientMessage();
      this.setBubbleBackground(tvServerMessage, isClient);
    }

  }

  private final void setBubbleBackground(TextView view, boolean isClient) {
    // The old background is cleared first; ContextCompat.getDrawable then loads this side's
    // drawable in a way that works across API levels.
    view.setBackground(null);
    if(isClient) {
      view.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.chat_bubble_client));
    } else {
      view.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.chat_bubble_server));
    }

  }

  public void _$_clearFindViewByIdCache() {
    if(this.cachedViews != null) {
      this.cachedViews.clear();
    }

  }

  /**
   * Same lazy cache: the map is created on first use, and a miss is filled from findViewById and
   * stored.
   */
  public View _$_findCachedViewById(int id) {
    if(this.cachedViews == null) {
      this.cachedViews = new HashMap();
    }

    View view = (View)this.cachedViews.get(id);
    if(view == null) {
      view = this.findViewById(id);
      this.cachedViews.put(id, view);
    }

    return view;
  }
}
