/*
 * ListView that measures tall enough to show all its rows instead of scrolling them.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExpandedListView extends ListView
{

	public ExpandedListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ExpandedListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ExpandedListView(Context context)
	{
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		/*
		 * to expand Layout to full height without scrolling
		 */
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// MeasureSpec keeps the mode in the top two bits, so MAX_VALUE shifted right by two is the
		// largest size AT_MOST can carry.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Writes the measured height into the existing layout params so the parent keeps the full
		// height.
		getLayoutParams().height = getMeasuredHeight();
	}

}
