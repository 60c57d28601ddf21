/*
 * A ListView that lays out at its full content height and by default ignores drag gestures,
 * leaving scrolling to an outer container. Taps still reach rows, but a release over a different
 * row than the press cancels it; setEnableSwipe lets moves through again.
 */
package com.dorvevel.ingmobil.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NonScrollableListView extends ListView
{
    private int pressedPosition;
    private boolean swipeEnabled;

    public NonScrollableListView(Context context)
    {
        super(context);
        swipeEnabled = false;
    }

    @TargetApi(21)
    public NonScrollableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        swipeEnabled = false;
    }

    public NonScrollableListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        swipeEnabled = false;
    }

    public NonScrollableListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        swipeEnabled = false;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits;
        // AT_MOST with this large limit makes ListView measure every row.
        int expandSpec = android.view.View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, android.view.View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        // Writing the measured height into the layout params makes later parent passes request
        // exactly this height.
        params.height = getMeasuredHeight();
    }

    public boolean dispatchTouchEvent(MotionEvent event)
    {
        int action = event.getActionMasked() & MotionEvent.ACTION_MASK;
        if(action == MotionEvent.ACTION_DOWN)
        {
            // pointToPosition gives INVALID_POSITION when no row is under the finger.
            pressedPosition = pointToPosition((int)event.getX(), (int)event.getY());
            return super.dispatchTouchEvent(event);
        }
        // Consuming moves without passing them on keeps the list from scrolling.
        if(action == MotionEvent.ACTION_MOVE && !swipeEnabled)
            return true;
        if(action == MotionEvent.ACTION_UP)
        {
            int newPosition = pointToPosition((int)event.getX(), (int)event.getY());
            // A release over another row, or over no row after pressing one, clears the pressed
            // look and is swallowed so no item click fires.
            if(newPosition != pressedPosition)
            {
                setPressed(false);
                invalidate();
                return true;
            }
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public void setEnableSwipe(boolean enable)
    {
        swipeEnabled = enable;
    }
}
