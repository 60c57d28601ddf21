/*
 * TextView that, once fitting is turned on with setFitTextToBox, shrinks its text after each draw
 * until the last line's baseline fits inside the view's height.
 */
package com.dorvevel.ingmobil.activity.map.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class TextFitTextView extends TextView {

    boolean fitToBox=false;

    public TextFitTextView(Context context) {
        super(context);
    }

    public TextFitTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TextFitTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Off by default; only onDraw reads it.
     */
    public void setFitTextToBox(Boolean fitText)
    {
        fitToBox=fitText;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(!fitToBox)
            return;

        // Each pass reads the last line's baseline from getLineBounds. While that baseline lies
        // below the height and the size is at least 8px, it lowers the size by 2px. Example:
        // starting at 12px, sizes go 12, 10, 8, 6, and the loop stops at 6 even if the text still
        // overflows.
        while(true) {

            int myHeightInPx = this.getHeight();
            int lineCount = this.getLineCount();
            Rect bounds = new Rect();
            this.getLineBounds(0, bounds);
            // baseline of the last line
            int lastBaselineInPx = this.getLineBounds(lineCount - 1, bounds);

            float textSize = this.getTextSize();

            if (lastBaselineInPx > myHeightInPx && textSize >= 8) {
                //too big, shrink
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 2);
                continue;
            } else {
                //fits
                break;
            }
        }
    }
}
