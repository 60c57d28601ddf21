/*
 * A full-width, wrap-content vertical container that inflates the chat_action_button_list layout
 * into itself. It offers the same id-keyed view cache as ChatActionButton. Every constructor
 * reaches the three-argument one, so the layout is inflated whichever constructor is used.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components.subcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"unused"})
public final class ChatActionButtonList extends LinearLayout {
    // Created on the first lookup and keyed by view id; a null entry is treated as a miss and
    // looked up again.
    private HashMap _$_findViewCache;

    public final View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cached = (View) this._$_findViewCache.get(id);
        View view = cached;
        if (cached == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public final void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public ChatActionButtonList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A match-parent width makes the vertically stacked children span the parent, unlike the
        // wrap-content single button.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_action_button_list, (ViewGroup) this, true);
    }

    // Uses the default value for every argument whose bit is set in mask.
    public ChatActionButtonList(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 sets bits 2 and 4, which turns attrs into null and defStyle into 0;
        // mask 4 resets only defStyle.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public ChatActionButtonList(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public ChatActionButtonList(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }
}
