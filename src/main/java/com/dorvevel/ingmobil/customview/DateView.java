/*
 * Shows one or two tappable date rows and lets the user pick each date in a date picker dialog
 * limited by a minimum and a maximum date. Each date is kept twice: as text in a row TextView and
 * as a Calendar field. parseDate and splitDateParts can read the text back only when it has three
 * dot-separated number fields in day, month, year order, so this round trip depends on the string
 * resource used by formatDate having that shape. A tap on a row reaches onClick, which starts the
 * dialog from that row's text. The chosen day then goes to an inner listener that checks it
 * against the range, updates the row, keeps the end no earlier than the start, and passes both
 * texts to the DateSelectListener.
 */
package com.dorvevel.ingmobil.customview;

import kotlin.jvm.internal.Intrinsics;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.DatePickerWrapper;
import unnamed.DateSelectListener;
import unnamed.DateSelectionType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;
import unnamed.StringUtils;
import unnamed.UiExtensionsKt;

/**
 * The view registers itself as the click listener of both date rows, so every row tap comes back
 * to onClick.
 */
public final class DateView
        extends RelativeLayout
        implements View.OnClickListener {

	/**
	 * Called after every date pick with the current start and end texts; it may stay null, and
	 * onDateSet checks for that.
	 */
	private DateSelectListener listener;
	private final View inflatedView;
	private final LinearLayout upLine;
	private final RelativeLayout startDateLayout;
	private final TextView startDateText;
	private final LinearLayout middleLine;
	private final RelativeLayout endDateLayout;
	private final TextView endDateText;
	private final View downLine;
	/**
	 * Starts as OneDate. Change it only through setInputSize, so that the layout is switched along
	 * with it.
	 */
	private DateSelectionType inputSize;
	/**
	 * The default maximum is the moment of construction and the default minimum is one year
	 * earlier, both at the current time of day. setMaximumDate and setMinimumDate replace them
	 * through parseDate, which also keeps the current time of day.
	 */
	private long maximumMillis;
	private long minimumMillis;

	/**
	 * Kept beside the row texts and rebuilt from those texts with parseDate. The listener only
	 * ever receives the texts.
	 */
	private Calendar startCalendar;
	private Calendar endCalendar;

	// Static accessors used by the date-set listener.
	public static final long getMinimumMillis(DateView view) {
		return view.minimumMillis;
	}

	/**
	 * Public entry to parseDate, with the same result: the current moment when the text does not
	 * split into three number fields.
	 */
	public static final Calendar toCalendar(String date) {
		return parseDate(date);
	}

	public static final void setStartCalendar(DateView view, Calendar calendar) {
		view.startCalendar = calendar;
	}

	public static final long getMaximumMillis(DateView view) {
		return view.maximumMillis;
	}

	public static final void setEndCalendar(DateView view, Calendar calendar) {
		view.endCalendar = calendar;
	}

	public static final Calendar getStartCalendar(DateView view) {
		return view.startCalendar;
	}

	public static final RelativeLayout getStartDateLayout(DateView view) {
		return view.startDateLayout;
	}

	public static final TextView getStartDateText(DateView view) {
		return view.startDateText;
	}

	public static final TextView getEndDateText(DateView view) {
		return view.endDateText;
	}

	public static final RelativeLayout getEndDateLayout(DateView view) {
		return view.endDateLayout;
	}

	public DateView(Context context) {
		// Mask 6 sets both bit 2 and bit 4, so attrs becomes null and defStyleAttr becomes 0.
		this(context, null, 0, 6, null);
	}

	public DateView(Context context, AttributeSet attrs) {
		// Mask 4 sets only bit 4, so the given attrs are kept and defStyleAttr becomes 0.
		this(context, attrs, 0, 4, null);
	}

	// Default-argument constructor: bit 2 drops attrs, bit 4 drops defStyleAttr.
	public DateView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	/**
	 * Inflates view_date into this view, sets the default bounds, then looks up and wires the
	 * child views. applyInputSize runs last because it needs every row field to be assigned
	 * already.
	 */
	public DateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkParameterIsNotNull(context, "context");
		View inflated = inflate(getContext(), R.layout.view_date, this);
		Intrinsics.checkExpressionValueIsNotNull(inflated, "View.inflate(getContext(…R.layout.view_date, this)");
		this.inflatedView = inflated;
		this.inputSize = DateSelectionType.OneDate;

		Calendar startCalendar = Calendar.getInstance();
		Intrinsics.checkExpressionValueIsNotNull(startCalendar, "Calendar.getInstance()");
		this.startCalendar = startCalendar;
		Calendar endCalendar = Calendar.getInstance();
		Intrinsics.checkExpressionValueIsNotNull(endCalendar, "Calendar.getInstance()");
		this.endCalendar = endCalendar;

		Calendar instance = Calendar.getInstance();
		Intrinsics.checkExpressionValueIsNotNull(instance, "instance");
		this.maximumMillis = instance.getTimeInMillis();
		instance.set(Calendar.YEAR, instance.get(Calendar.YEAR) - 1);
		this.minimumMillis = instance.getTimeInMillis();

		View child = this.inflatedView.findViewById(R.id.upLine);
		Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.upLine)");
		this.upLine = ((LinearLayout)child);
		child = this.inflatedView.findViewById(R.id.rlStartDate);
		Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.rlStartDate)");
		this.startDateLayout = ((RelativeLayout)child);
		// Both rows share this view's onClick, which tells them apart by comparing the clicked
		// view with startDateLayout.
		this.startDateLayout.setOnClickListener((View.OnClickListener)this);
		child = this.inflatedView.findViewById(R.id.tvStartDate);
		Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.tvStartDate)");
		this.startDateText = ((TextView)child);
		child = this.inflatedView.findViewById(R.id.middleLine);
		Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.middleLine)");
		this.middleLine = ((LinearLayout)child);
		child = this.inflatedView.findViewById(R.id.rlEndDate);
		Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.rlEndDate)");
		this.endDateLayout = ((RelativeLayout)child);
		this.endDateLayout.setOnClickListener((View.OnClickListener)this);
		child = this.inflatedView.findViewById(R.id.tvEndDate);
		Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.tvEndDate)");
		this.endDateText = ((TextView)child);
		child = this.inflatedView.findViewById(R.id.downLine);
		Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.downLine)");
		this.downLine = child;
		// Applies the default OneDate layout, which hides the end row and the middle line.
		applyInputSize(this.inputSize);
	}

	public final DateSelectionType getInputSize() {
		return this.inputSize;
	}

	/**
	 * The layout is switched before the field is stored, so getInputSize still returns the old
	 * type while applyInputSize runs.
	 */
	public final void setInputSize(DateSelectionType value) {
		Intrinsics.checkParameterIsNotNull(value, "value");
		applyInputSize(value);
		this.inputSize = value;
	}

	public final DateSelectListener getListener() {
		return this.listener;
	}

	public final void setListener(DateSelectListener selectListener) {
		this.listener = selectListener;

	}

	/**
	 * Starts the picker at the date in the clicked row, or at today when that text does not parse.
	 * The listener reads the bounds again when a day is chosen, so bounds changed while the dialog
	 * is open still apply.
	 */
	public final void onClick(View clickedView) {

		DatePickerDialog.OnDateSetListener listener = (DatePickerDialog.OnDateSetListener) new DatePickerDialog.OnDateSetListener() {
			public final void onDateSet(DatePicker picker, int year, int month, int day) {
				boolean outOfRange;
				Calendar cal = Calendar.getInstance();
				Date startDate = new Date(getMinimumMillis(DateView.this));
				Date endDate = new Date(getMaximumMillis(DateView.this));
				// outOfRange becomes true when isNotExpired is false for the minimum or isExpired
				// is false for the maximum. In both cases the row texts stay as they are, and only
				// the matching calendar is moved to that bound.
				boolean beforeMinimum = !AmountFormatter2.isNotExpired(day, month, year, startDate);

				if (beforeMinimum) {
					Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
					cal.setTime(startDate);
					outOfRange = true;
					setStartCalendar(DateView.this, cal);
				} else {
					boolean withinMaximum = AmountFormatter2.isExpired(day, month, year, endDate);
					if (withinMaximum) {
						outOfRange = false;
					} else {
						Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
						cal.setTime(endDate);
						outOfRange = true;
						setEndCalendar(DateView.this, cal);
					}
				}
				// DatePicker months start at 0, while formatDate and parseDate use months starting
				// at 1. For example, month index 2 becomes 3 and is formatted as "03".
				int displayMonth = month + 1;

				if (Intrinsics.areEqual(clickedView, getStartDateLayout(DateView.this))) {
					if (!outOfRange) {
						getStartDateText(DateView.this).setText((CharSequence) DateView.formatDate(DateView.this, year, displayMonth, day));
						setStartCalendar(DateView.this, parseDate(getStartDateText(DateView.this).getText().toString()));
						// If the end text does not parse, it compares as the current moment. When
						// the start is later, only the end text is overwritten with the start
						// text.
						if (getStartCalendar(DateView.this).after(parseDate(getEndDateText(DateView.this).getText().toString()))) {
							getEndDateText(DateView.this).setText(getStartDateText(DateView.this).getText());
						}
					}
				} else if (Intrinsics.areEqual(clickedView, getEndDateLayout(DateView.this)) &&
						!outOfRange &&
						!getStartCalendar(DateView.this).after(parseDate(formatDate(DateView.this, year, displayMonth, day)))) {

					// An end pick is used only when the end row was tapped, the day is in range,
					// and it is not before startCalendar. Any other pick leaves the end unchanged.
					getEndDateText(DateView.this).setText((CharSequence)formatDate(DateView.this, year, displayMonth, day));
					setEndCalendar(DateView.this, parseDate(getEndDateText(DateView.this).getText().toString()));

				}
				// The listener runs on every date set, including rejected or out-of-range picks,
				// so it may receive texts that did not change.
				DateSelectListener selectListener = DateView.this.getListener();
				if (selectListener != null) {
					selectListener.onDateSelected(getStartDateText(DateView.this).getText().toString(), getEndDateText(DateView.this).getText().toString());
					return;
				}
			}
		};
		String dateText;
		// A null clicked view gives null text, which makes splitDateParts return an empty list, so
		// the dialog opens on today.
		if (clickedView != null) {
			dateText = startDateText.getText().toString();
			String endText = endDateText.getText().toString();

			// Any view other than the start row is treated as the end row.
			if (!Intrinsics.areEqual(clickedView, this.startDateLayout)) {
				dateText = endText;
			}
		}
		else
		{
			dateText = null;
		}
		ArrayList<Integer> parts = DateView.splitDateParts(dateText);
		int day;
		int month;
		int year;

		// For example, "05.03.0007" splits into [5, 3, 7], which gives day 5, month index 2 and
		// year 7 for the picker.
		if (parts.size() == 3) {
			day = parts.get(0).intValue();
			month = parts.get(1).intValue();
			month--;
			year = parts.get(2).intValue();

		} else {
			// Fallback when the text is not three number fields: today's day, month index and
			// year.
			day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			month = Calendar.getInstance().get(Calendar.MONTH);
			year = Calendar.getInstance().get(Calendar.YEAR);

		}
		DatePickerWrapper wrapper = new DatePickerWrapper(getContext(), listener, year, month, day);
		DatePicker datePicker = wrapper.getDatePicker();
		// The dialog limits the choice to the same bounds that onDateSet checks again.
		datePicker.setMaxDate(this.maximumMillis);
		datePicker.setMinDate(this.minimumMillis);
       wrapper.show();
	}

	/**
	 * Sets the text and the calendar together with no range check. Unparseable text leaves the
	 * calendar at the current moment.
	 */
	public final void setStartDate(String date) {
		Intrinsics.checkParameterIsNotNull(date, "date");
		this.startDateText.setText((CharSequence)date);
		this.startCalendar = DateView.parseDate(date);
	}

	public final void setEndDate(String date) {
		Intrinsics.checkParameterIsNotNull(date, "date");
		this.endDateText.setText((CharSequence)date);
		this.endCalendar = DateView.parseDate(date);
	}

	/**
	 * Takes effect from the next dialog or date set. Unparseable text makes the current moment the
	 * maximum.
	 */
	public final void setMaximumDate(String date) {
		Intrinsics.checkParameterIsNotNull(date, "date");
		this.maximumMillis = DateView.parseDate(date).getTimeInMillis();
	}

	public final void setMinimumDate(String date) {
		Intrinsics.checkParameterIsNotNull(date, "date");
		this.minimumMillis = DateView.parseDate(date).getTimeInMillis();
	}

	/**
	 * The null check only protects calls that come before inflation. In the constructor,
	 * inflatedView is always assigned before this runs.
	 */
	private final void applyInputSize(DateSelectionType inputType) {
		if (this.inflatedView != null) {

			switch (inputType) {
				case OneDate:
					// With one date the start field alone takes weight 2. With
					// two dates both fields share one params object at weight 1, and the start
					// field gets 10dp of right padding.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2.0F);
					this.startDateLayout.setLayoutParams((ViewGroup.LayoutParams)params);
					this.startDateLayout.setPadding(0, AmountFormatter2.dpToPx(4.0), 0, 0);
					UiExtensionsKt.hide((View) this.middleLine);
					UiExtensionsKt.hide((View) this.endDateLayout);
					break;
				default:
					// Used for every DateSelectionType other than OneDate. The start and end rows
					// share one params object.
					params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
					this.startDateLayout.setLayoutParams((ViewGroup.LayoutParams)params);
					this.startDateLayout.setPadding(0, AmountFormatter2.dpToPx(4.0), AmountFormatter2.dpToPx(10.0), 0);
					this.endDateLayout.setLayoutParams((ViewGroup.LayoutParams)params);
					UiExtensionsKt.show((View) this.middleLine);
					UiExtensionsKt.show((View) this.endDateLayout);
					break;
			}
		}
	}

	/**
	 * Starts from the current moment, so when parsing fails the result is now. When it succeeds,
	 * only the year, month and day are replaced and the time of day stays the current one.
	 */
	private static Calendar parseDate(String date) {
		Calendar calendar = Calendar.getInstance();
		Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
		ArrayList<Integer> parts = splitDateParts(date);
		if (parts.size() == 3) {
			int year = parts.get(2).intValue();
			int month = parts.get(1).intValue();
			int day = parts.get(0).intValue();
			// Calendar months start at 0, so one is subtracted. A lenient Calendar rolls
			// out-of-range values over instead of failing.
			calendar.set(year, month-1, day);
		}
		return calendar;
	}

	/**
	 * Returns day, month and year in text order, or fewer numbers when the text does not fit.
	 * Callers accept only a list of exactly three.
	 */
	private static ArrayList<Integer> splitDateParts(String dateText) {
		ArrayList<Integer> parts = new ArrayList<>();
		if (dateText != null) {
			List<String> tokens = kotlin.text.StringsKt.split((CharSequence)dateText, new String[] { "." }, false, 0);
			// Text with more or fewer than two dots gives an empty list.
			if (tokens.size() == 3) {
				List<String> digitTokens = new ArrayList<>();
				for (String token : tokens) {
					// Tokens that matchesDigits rejects are dropped, so "05.x.0007" gives only two
					// numbers and callers fall back.
					if (UiExtensionsKt.matchesDigits(token)) {
						digitTokens.add(token);
					}
				}
				for (String token : digitTokens) {
					parts.add(Integer.parseInt(token));
				}
			}
		}
		return parts;
	}

	/**
	 * Pads the year to four digits and the month and day to two each; for example, year 7, month 3
	 * and day 5 become "0007", "03" and "05". The view is needed only for its Context, to load the
	 * string resource.
	 */
	public static final String formatDate(DateView view, int year, int month, int day) {
		StringCompanionObject stringCompanion1 = StringCompanionObject.INSTANCE;
		String sYear = String.format("%04d", Arrays.copyOf(new Object[] { Integer.valueOf(year) }, 1));
		Intrinsics.checkExpressionValueIsNotNull((Object) sYear, "java.lang.String.format(format, *args)");
		StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
		String sMonth = String.format("%02d", Arrays.copyOf(new Object[] { Integer.valueOf(month) }, 1));
		Intrinsics.checkExpressionValueIsNotNull((Object) sMonth, "java.lang.String.format(format, *args)");
		StringCompanionObject stringCompanion3 = StringCompanionObject.INSTANCE;
		String sDay = String.format("%02d", Arrays.copyOf(new Object[] { Integer.valueOf(day) }, 1));
		Intrinsics.checkExpressionValueIsNotNull((Object) sDay, "java.lang.String.format(format, *args)");
		// Day, month and year are passed in that order, which matches the order splitDateParts
		// reads them back.
		String date = view.getContext().getString(R.string.card_settings_fifteenth_statement_date, sDay, sMonth, sYear);
		Intrinsics.checkExpressionValueIsNotNull((Object) date, "context.getString(R.stri…ngo, sDay, sMonth, sYear)");
		return date;
	}
}
