/*
 * A horizontal, wrap-content row built from the chat_action_button layout, whose label text and
 * colour are set through a TextView that is looked up once and then cached by id. Every
 * constructor ends in the three-argument one, which inflates the layout. That inflation is what
 * makes the TextView exist before setText or setTextColor run.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components.subcomponents;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"unused"})
public final class ChatActionButton extends LinearLayout {
    // Created on the first lookup and maps each view id, boxed as an Integer, to the view found in
    // this layout; only _$_clearFindViewByIdCache empties it.
    private HashMap _$_findViewCache;

    public final View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A stored null counts as a miss, so an id that has no matching view is searched again on
        // every call.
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

    public final void setText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView textView = (TextView) this._$_findCachedViewById(R.id.tvActionButtonText);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvActionButtonText");
        textView.setText((CharSequence) text);
    }

    // color is a colour resource id, not a colour value: ContextCompat resolves it to an ARGB int
    // through this view's context.
    public final void setTextColor(int color) {
        ((TextView) this._$_findCachedViewById(R.id.tvActionButtonText)).setTextColor(ContextCompat.getColor(this.getContext(), color));
    }

    public ChatActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Passing true attaches the inflated children to this view, which is what lets
        // findViewById reach tvActionButtonText.
        LayoutInflater.from(context).inflate(R.layout.chat_action_button, (ViewGroup) this, true);
    }

    // Uses the default value for every argument whose bit is set in mask.
    public ChatActionButton(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public ChatActionButton(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and replaces defStyle with its default of 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public ChatActionButton(Context context) {
        // Mask 6 is 2 | 4, so both attrs and defStyle take their defaults, null and 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }
}
