/*
 * EditText that shows a clear icon in its right compound drawable slot and empties the text when
 * that area is tapped. It registers itself as its own touch and focus listener through the super
 * setters, while its overridden public setters only store the caller's listeners, which onTouch
 * and onFocusChange call after their own handling. The icon's visibility follows focus changes and
 * text updates from EditTextWatcher, and an input filter added at start rejects symbol and
 * surrogate characters.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.dorvevel.ingmobil.R;

import unnamed.AmountFormatter2;
import android.support.v7.widget.AppCompatEditText;
import unnamed.EditTextWatcher;

public class ClearableEditText extends AppCompatEditText implements View.OnFocusChangeListener, View.OnTouchListener, EditTextWatcher.TextCallback
{

	public interface ClearListener
	{
	}
private Drawable clearIcon;
	
	private ClearListener listener;
	private OnTouchListener userTouchListener;
	
	private OnFocusChangeListener userFocusListener;

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}
	
	public ClearableEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	public ClearableEditText(Context context)
	{
		super(context);
		init();
	}

	public void setListener(ClearListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Saves the given touch listener; touch events are forwarded to it by onTouch.
	 */
	@Override
	public void setOnTouchListener(OnTouchListener listener)
	{
		userTouchListener = listener;
	}
	
	/**
	 * Saves the given focus change listener; focus changes are forwarded to it by onFocusChange.
	 */
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener)
	{
		userFocusListener = listener;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Index 2 is the right drawable, which is non-null only while the clear icon is shown.
		final Drawable currentClearButton = getCompoundDrawables()[2];
		boolean performed = false;
		if (currentClearButton != null)
		{
			// The hit zone is the strip at the right edge as wide as the icon's intrinsic width;
			// for example width 300, right padding 16 and intrinsic width 24 give any x above 260.
			if (((event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())))) 
			{
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					setText("");
				}
				// Every event in the zone is consumed, not only ACTION_UP, so the caller's touch
				// listener never sees touches on the icon.
				performed = true;
				return performed;
			}
		}
		
		if (userTouchListener != null)
		{
			performed = userTouchListener.onTouch(v, event);
		}
		
		return performed;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			setClearIconVisible(AmountFormatter2.isEmpty(getText()));
		}
		else
		{
			setClearIconVisible(false);
		}
		
		if (userFocusListener != null)
		{
			userFocusListener.onFocusChange(v, hasFocus);
		}
	}
	
	
	private void init()
	{
		// A right drawable declared in XML is reused as the clear icon; otherwise ic_clear is
		// loaded.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null)
			clearIcon = getResources().getDrawable(R.drawable.ic_clear);
		// Bounds are a 10dp square in pixels, e.g. 20 by 20 at a density of 2.
		clearIcon.setBounds(0, 0, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
			getResources().getDisplayMetrics())), Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
			getResources().getDisplayMetrics())));
		
		setClearIconVisible(false);
		
		// Calling super skips the overridden setters, which would only store this as the caller's
		// listener instead of registering it.
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
		
		addControlCharFilter();
		
		addTextChangedListener(new EditTextWatcher(this, this));
	}
	
	/**
	 * Swaps only the right slot, keeping the other three drawables, and skips the call when the
	 * state is unchanged.
	 */
	protected void setClearIconVisible(boolean visible)
	{
		final boolean wasVisible = (getCompoundDrawables()[2] != null);
		if (visible != wasVisible)
		{
			final Drawable editButton = visible == true ? clearIcon : null;
			setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], editButton,
				getCompoundDrawables()[3]);
		}
	}
	
	/**
	 * Rejects input that contains surrogate or other-symbol characters, such as emoji.
	 */
	private void addControlCharFilter()
	{
		List<InputFilter> filters = new ArrayList<InputFilter>();
		filters.add(new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			{
				// One rejected character drops the whole inserted range, since returning an empty
				// string replaces it; null accepts the input unchanged.
				for (int i = start; i < end; i++)
				{
					int type = Character.getType(source.charAt(i));
					if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL)
					{
						return "";
					}
				}
				return null;
			}
		});
		
		if (filters.size() > 0)
		{
			// The new filter is appended after the existing ones, so filters set before init keep
			// their place.
			int count = getFilters().length + filters.size();
			InputFilter[] newFilters = new InputFilter[count];
			int i = 0;
			for (InputFilter inputFilter : getFilters())
			{
				newFilters[i] = inputFilter;
				i++;
			}
			for (InputFilter inputFilter : filters)
			{
				newFilters[i] = inputFilter;
				i++;
			}
			setFilters(newFilters);
		}
	}
	
	@Override
	public final void onLengthReached(){}
	
	@Override
	public final void onTextUpdated(String text){
		// Only a focused field updates the icon, so an unfocused field stays without it as
		// onFocusChange left it.
		if (isFocused())
		{
			boolean visible = AmountFormatter2.isEmpty((CharSequence) text);
			setClearIconVisible(visible);
		}
	}
}
