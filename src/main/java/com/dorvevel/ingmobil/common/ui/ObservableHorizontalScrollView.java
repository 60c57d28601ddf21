/*
 * A HorizontalScrollView that reports each scroll change to an optional ScrollListener.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.ScrollListener;

public class ObservableHorizontalScrollView extends HorizontalScrollView
{
    private ScrollListener scrollListener;

    public ObservableHorizontalScrollView(Context context)
    {
        super(context);
        scrollListener = null;
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        scrollListener = null;
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        scrollListener = null;
    }

    public void setScrollViewListener(ScrollListener scrollViewListener)
    {
        scrollListener = scrollViewListener;
    }

    protected void onScrollChanged(int x, int y, int oldx, int oldy)
    {
        super.onScrollChanged(x, y, oldx, oldy);
        // Called after super with this view and the new offsets; the old offsets are not
        // forwarded, and with no listener set nothing is reported.
        if(scrollListener != null)
            scrollListener.onScroll(this, x, y);
    }
}
