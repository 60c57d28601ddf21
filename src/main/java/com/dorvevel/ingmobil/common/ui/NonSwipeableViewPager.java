/*
 * A ViewPager whose swipe paging can be switched off and whose one-argument setCurrentItem can
 * jump to a page without scrolling.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonSwipeableViewPager extends ViewPager {

	private boolean pagingEnabled;
	private int easingDuration = -1;

	public NonSwipeableViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		pagingEnabled = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// When disabled, the pager neither handles nor intercepts touches, so they go to its
		// pages; setCurrentItem still changes pages.
		if(pagingEnabled)
			return super.onTouchEvent(event);
		else
			return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		if(pagingEnabled)
			return super.onInterceptTouchEvent(event);
		else
			return false;
	}

	public void setPagingEnabled(boolean enable)
	{
		pagingEnabled = enable;
	}

	/**
	 * The time a page change takes: 0 changes pages at once (missing member, written from
	 * MobileTopUpActivity); otherwise the pager's own scroll.
	 */
	public void setEasingDuration(int duration)
	{
		easingDuration = duration;
	}

	@Override
	public void setCurrentItem(int item)
	{
		// Only 0 jumps; the default -1 and every other value keep the pager's own behaviour. The
		// two-argument setCurrentItem is not overridden and ignores easingDuration.
		if (easingDuration == 0)
			super.setCurrentItem(item, false);
		else
			super.setCurrentItem(item);
	}
}
