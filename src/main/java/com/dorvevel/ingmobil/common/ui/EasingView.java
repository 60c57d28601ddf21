/*
 * LinearLayout that only keeps an integer easing speed, default 1, read from the EasingView
 * styleable when inflated from XML.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;

public class EasingView extends LinearLayout
{
	private int easingSpeed = 1;

	public EasingView(Context context)
	{
		super(context);
	}

	public EasingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EasingView);
		try
		{
			// Reads the styleable's first attribute, falling back to 1 when it is unset.
			setEasingSpeed(ta.getInt(0, 1));
		}
		finally
		{
			// Recycling in finally returns the TypedArray even if reading fails.
			ta.recycle();
		}
	}

	/**
	 * 
	 * @return the easingSpeed value
	 */
	public int getEasingSpeed()
	{
		return easingSpeed;
	}

	/**
	 * @param easingSpeed
	 *            the easingSpeed to set
	 */
	public void setEasingSpeed(int easingSpeed)
	{
		this.easingSpeed = easingSpeed;
	}
}
