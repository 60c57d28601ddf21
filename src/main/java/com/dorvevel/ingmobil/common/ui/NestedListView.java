/*
 * A ListView that sizes itself to its rows, for use inside another scrolling container. When the
 * height is not EXACTLY, onMeasure builds and measures up to 99 adapter rows and adds one divider
 * per measured row. The list registers itself as its own scroll and touch listener, whose
 * one-pixel nudges depend on an adapter of over 99 rows and on scrollState.
 */
package com.dorvevel.ingmobil.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class NestedListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener
{
    private int scrollState;

    public NestedListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // -1 matches none of the SCROLL_STATE constants.
        scrollState = -1;
        // Because the list registers itself, a later setOnScrollListener or setOnTouchListener
        // call replaces these handlers.
        setOnScrollListener(this);
        setOnTouchListener(this);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // This only applies to adapters of more than 99 items, the cap onMeasure uses.
        if(getAdapter() != null && getAdapter().getCount() > 99 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
            scrollBy(0, -1);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @SuppressLint({
        "DrawAllocation"
    })
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST and UNSPECIFIED both sum the row heights.
        if(mode != View.MeasureSpec.EXACTLY)
        {
            int h = 0;
            ListAdapter adapter = getAdapter();
            if(adapter != null && !adapter.isEmpty())
            {
                int itemCount = adapter.getCount();
                for(int i = 0; i < itemCount && i < 99; i++)
                {
                    // A null convertView builds a fresh row on each call; ViewGroup rows get
                    // wrap-content AbsListView params so they can be measured outside the list.
                    View item = adapter.getView(i, null, this);
                    if(item instanceof ViewGroup)
                        item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Rows get the list's own specs, so an AT_MOST height also caps each row.
                    item.measure(widthMeasureSpec, heightMeasureSpec);
                    h += item.getMeasuredHeight();
                }

                // One divider per measured row. Example: three 100-px rows with a 2-px divider
                // give 306; under AT_MOST 250 the height becomes 250.
                h += getDividerHeight() * Math.min(itemCount, 99);
            }
            // The sum is clamped to the parent's limit. UNSPECIFIED keeps the full sum.
            if(mode == View.MeasureSpec.AT_MOST && h > height)
                h = height;
            height = h;
        } else
        {
            // EXACTLY keeps the height ListView already measured.
            height = getMeasuredHeight();
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        if(getAdapter() != null && getAdapter().getCount() > 99 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
            scrollBy(0, 1);
        // False leaves touch handling to the list itself.
        return false;
    }
}
