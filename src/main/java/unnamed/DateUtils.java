package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private static SimpleDateFormat dateFormat;

    public static void initFormatter() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

    /**
     * Builds the list of dates shown in a month grid.
     * The list holds parts of the previous month and the next month in order to fill
     * the first and the last row.
     */
    public static ArrayList<CalendarDate> buildMonthGrid(int month, int year, int firstDayOfWeek, boolean fillUpToEndOfDays) {
        ArrayList<CalendarDate> items = new ArrayList<CalendarDate>();
        CalendarDate current = new CalendarDate(year, month, 1, 0, 0, 0, 0);
        CalendarDate end = current.atDay(current.lengthOfMonth() - 1);

        // Adding the days of the previous month to fill the first week
        // before the first day of the month.
        int currentDayOfWeek = current.weekday();

        if (currentDayOfWeek < firstDayOfWeek) {
            currentDayOfWeek += 7;
        }

        // Moving the days of the previous month
        for (int i = currentDayOfWeek; i > 0; i--) {
            CalendarDate _daysToAdd = current.shiftDays(i - firstDayOfWeek);

            if (_daysToAdd.isSameMonth(current)) {
                break;
            }

            items.add(_daysToAdd);
        }


        for (int i = 0; i < end.dayOfMonth(); i++) {
            items.add(current.atDay(i));
        }

        // Adding the first days of the next month to fill the last week of the month
        currentDayOfWeek = (firstDayOfWeek - 1 == 0 ? 7 : firstDayOfWeek - 1);
        int endDayOfWeek = end.weekday();

        if (endDayOfWeek != currentDayOfWeek) {
            int i = 1;
            do {
                items.add(end.atDay(i++));
            } while (items.get(items.size() - 1).weekday() != currentDayOfWeek);
        }

        // Optionally pad with the following days so that the grid has six weeks.
        if (fillUpToEndOfDays) {
            int numberOfRemainingDays = (6 - (items.size() / 7)) * 7;
            end = items.get(items.size() - 1);

            for (int i = 1; i <= numberOfRemainingDays; i++) {
                items.add(end.atDay(i));
            }
        }

        return items;
    }

    public static CalendarDate fromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new CalendarDate(year, month + 1, day, 0, 0, 0, 0);
    }

    public static Date toDate(CalendarDate calendarDate) {
        int year = calendarDate.year();
        int month = calendarDate.month();
        int day = calendarDate.dayOfMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    public static CalendarDate parseDate(String dateString) {
        try {
            if (dateFormat == null) {
                initFormatter();
            }
            return fromDate(dateFormat.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
