/*
 * A RelativeLayout that infers keyboard visibility from height changes during measurement and
 * reports them to a KeyboardListener. Each onMeasure compares the current height with the height
 * the parent proposes, then measures normally.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeyboardSensitiveRelativeLayout extends RelativeLayout {

    public interface KeyboardListener {
        void onShowKeyboard();

        void onHideKeyboard();
    }

    public KeyboardListener getListener() {
        return keyboardListener;
    }

    public void setListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    private KeyboardListener keyboardListener;

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
        final int actualHeight = getHeight();

        // Only a height change with a listener set makes a call. Example: going from 1800 px to a
        // proposed 1000 px reports onShowKeyboard, and back to 1800 reports onHideKeyboard. On the
        // first measure getHeight is 0, so any positive proposal reports onHideKeyboard.
        if (actualHeight != proposedheight && this.keyboardListener != null) {
            // Keyboard is shown
            if (actualHeight > proposedheight) {
                if (this.keyboardListener != null) {
                    keyboardListener.onShowKeyboard();
                }
            }
            // Keyboard is hidden
            else {
                if (this.keyboardListener != null) {
                    keyboardListener.onHideKeyboard();
                }
            }

        }

        // Runs after the callbacks, so listeners still see the old size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public KeyboardSensitiveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-argument constructor: bits in the mask select defaults for attrs and defStyleAttr
    public KeyboardSensitiveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public KeyboardSensitiveRelativeLayout(Context context, AttributeSet attrs) {
        // Mask 4 replaces defStyleAttr with 0 and keeps attrs, so this ends at super(context,
        // attrs, 0).
        this(context, attrs, 0, 4, null);
    }

    public KeyboardSensitiveRelativeLayout(Context context) {
        // Mask 6 sets both bits, passing null attrs and style 0.
        this(context, null, 0, 6, null);
    }

}
