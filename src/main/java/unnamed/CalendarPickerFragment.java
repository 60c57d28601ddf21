package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The calendar's month picker: the month's title between previous and next buttons over a grid of
 * its days, weeks starting on the "startDayOfWeek" argument. The arguments "month" (one-based) and
 * "year" give the first month shown, "themeResource" its theme. A day tapped becomes the selected
 * day; days outside the min and max dates are off. Each day may carry an icon (its background) and
 * a text colour, kept until the next set of visible dates.
 */
public class CalendarPickerFragment extends Fragment {
    public static final int START_DAY_OF_WEEK = Calendar.MONDAY;

    public CalendarPickerListener calendarListener;
    public TextView titleView;
    public View previousButton;
    public View nextButton;

    private GridLayout grid;
    private int month;
    private int year;
    private int startDayOfWeek = START_DAY_OF_WEEK;
    private Date minDate;
    private Date maxDate;
    private Date selectedDate;
    private final Map<String, Drawable> dayIcons = new HashMap<>();
    private final Map<String, Integer> dayTextColors = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        month = arguments.getInt("month", now.get(Calendar.MONTH) + 1);
        year = arguments.getInt("year", now.get(Calendar.YEAR));
        startDayOfWeek = arguments.getInt("startDayOfWeek", START_DAY_OF_WEEK);
        int theme = arguments.getInt("themeResource", 0);
        if (theme != 0) {
            inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), theme));
        }
        View view = inflater.inflate(R.layout.fragment_calendar_picker, container, false);
        titleView = (TextView) view.findViewById(R.id.calendar_title);
        previousButton = view.findViewById(R.id.calendar_previous);
        nextButton = view.findViewById(R.id.calendar_next);
        grid = (GridLayout) view.findViewById(R.id.calendar_grid);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(-1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(1);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (calendarListener != null) {
            calendarListener.onCalendarViewCreated();
        }
        showMonth(0);
    }

    /** Moves the month shown by the given number of months, draws it and tells the listener. */
    private void showMonth(int by) {
        Calendar shown = Calendar.getInstance();
        shown.clear();
        shown.set(year, month - 1 + by, 1);
        month = shown.get(Calendar.MONTH) + 1;
        year = shown.get(Calendar.YEAR);
        refresh();
        if (calendarListener != null) {
            calendarListener.onMonthChanged(month, year);
        }
    }

    public void setMinDate(Date date) {
        minDate = date;
        refresh();
    }

    public void setMaxDate(Date date) {
        maxDate = date;
        refresh();
    }

    public void setSelectedDate(Date date) {
        selectedDate = date;
    }

    /** Shows the month of the given date (drawn at the next refresh). */
    public void setMonthOf(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        month = day.get(Calendar.MONTH) + 1;
        year = day.get(Calendar.YEAR);
    }

    /** The month shown, one-based. */
    public int getDisplayedMonth() {
        return month;
    }

    /** The dates to be decorated next: the icons and colours set before are dropped. */
    public void setVisibleDates(ArrayList<Date> dates) {
        dayIcons.clear();
        dayTextColors.clear();
    }

    public void setDayIcon(Drawable icon, Date date) {
        dayIcons.put(key(date), icon);
    }

    /** The day's text colour, a colour resource. */
    public void setDayTextColor(int colorResource, Date date) {
        dayTextColors.put(key(date), colorResource);
    }

    /** Draws the month shown again with the days' icons and colours. */
    public void refresh() {
        if (grid == null || getActivity() == null) {
            return;
        }
        grid.removeAllViews();
        titleView.setText(new DateFormatSymbols().getMonths()[month - 1] + " " + year);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            grid.addView(cell(weekdays[(startDayOfWeek - 1 + i) % 7 + 1]));
        }
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        int blanks = (day.get(Calendar.DAY_OF_WEEK) - startDayOfWeek + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            grid.addView(cell(""));
        }
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++) {
            day.set(Calendar.DAY_OF_MONTH, i);
            final Date date = day.getTime();
            TextView cell = cell(String.valueOf(i));
            Drawable icon = dayIcons.get(key(date));
            if (icon != null) {
                cell.setBackground(icon);
            }
            Integer color = dayTextColors.get(key(date));
            if (color != null) {
                cell.setTextColor(ContextCompat.getColor(getActivity(), color));
            }
            Calendar end = Calendar.getInstance();
            end.setTime(date);
            end.add(Calendar.DAY_OF_MONTH, 1);
            boolean enabled = (minDate == null || end.getTime().after(minDate)) && (maxDate == null || !date.after(maxDate));
            cell.setEnabled(enabled);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDate = date;
                    if (calendarListener != null) {
                        calendarListener.onDateSelected(date);
                    }
                }
            });
            grid.addView(cell);
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getActivity());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        cell.setLayoutParams(params);
        cell.setPadding(0, 12, 0, 12);
        return cell;
    }

    private static String key(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return day.get(Calendar.YEAR) + "-" + day.get(Calendar.DAY_OF_YEAR);
    }
}
