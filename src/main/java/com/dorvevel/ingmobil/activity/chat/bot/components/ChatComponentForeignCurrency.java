/*
 * A vertical chat component that inflates one fixed layout into itself when constructed and keeps
 * the result in layout, reachable through getLayout and setLayout. All constructors funnel into
 * the three-argument one. updateView accepts a model but only checks it for null, so the shown
 * content stays as inflated.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.networking.model.ChatBotModel;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatComponentForeignCurrency extends ChatComponent {
  private HashMap cachedViews;

  public final View getLayout() {
    return layout;
  }

  public final void setLayout(View layout) {
    this.layout = layout;
  }

  private View layout;

  // Default-argument bridge: bit 2 drops attrs, bit 4 drops defStyleAttr
  public ChatComponentForeignCurrency(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // For example, the one-argument constructor passes mask 6 with both bits set, so attrs becomes
    // null and defStyleAttr 0.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public ChatComponentForeignCurrency(Context context) {
    this(context, null, 0, 6, null);
  }

  public ChatComponentForeignCurrency(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }
  public ChatComponentForeignCurrency(Context context, AttributeSet attrs, int defStyleAttr){
    super(context, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(context, "context");

    // With attachToRoot true the inflated views are added to this component, and inflate returns
    // this component rather than the layout's own root.
    this.layout = LayoutInflater.from(context).inflate(R.layout.assistant_user_rules_filter, (ViewGroup)this, true);

    // 1 is LinearLayout.VERTICAL, which stacks the inflated children top to bottom.
    this.setOrientation(1);
  }

  /**
   * Empties the cache so later lookups search the view hierarchy again; without this, views
   * replaced after a lookup would still be returned.
   */
  public void _$_clearFindViewByIdCache() {
    if(this.cachedViews != null) {
      this.cachedViews.clear();
    }

  }

  /**
   * Looks the id up in a lazily created map and falls back to findViewById on a miss, storing the
   * result. A null result is stored too, but because get then returns null, that id is searched
   * again on the next call.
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

  public void updateView(ChatBotModel value) {
    Intrinsics.checkParameterIsNotNull(value, "value");
  }
}
