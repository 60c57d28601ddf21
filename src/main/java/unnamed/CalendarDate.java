package unnamed;

import java.util.Calendar;

/**
 * A day of the calendar for DateUtils' month grid (missing class, written from DateUtils): its
 * year, month (1-12), day and weekday (Calendar's, Sunday 1), the day a number of days later or
 * earlier, and its month's length.
 */
public final class CalendarDate {
    private final Calendar calendar = Calendar.getInstance();

    public CalendarDate(int year, int month, int day, int hour, int minute, int second, int nanos) {
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
    }

    private CalendarDate(Calendar from, int days) {
        calendar.setTimeInMillis(from.getTimeInMillis());
        calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    public int year() {
        return calendar.get(Calendar.YEAR);
    }

    public int month() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int dayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int weekday() {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int lengthOfMonth() {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The day the given number of days after this one. */
    public CalendarDate atDay(int days) {
        return new CalendarDate(calendar, days);
    }

    /** The day the given number of days before this one. */
    public CalendarDate shiftDays(int days) {
        return new CalendarDate(calendar, -days);
    }

    public boolean isSameMonth(CalendarDate other) {
        return year() == other.year() && month() == other.month();
    }
}
