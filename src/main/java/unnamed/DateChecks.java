package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day comparisons on the device's calendar (missing class, written from its callers).
 */
public final class DateChecks {

    private DateChecks() {
    }

    public static boolean isToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return isSameDay(day, Calendar.getInstance());
    }

    public static boolean isYesterday(Calendar day) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        return isSameDay(day, yesterday);
    }

    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether date's day is the reference's day or later. */
    public static boolean isNotBefore(Date date, Date reference) {
        Calendar day = Calendar.getInstance();
        day.setTime(reference);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return !date.before(day.getTime());
    }

    public static boolean isSameDay(Date first, Date second) {
        return isSameDate(first, second);
    }

    public static boolean isSameDate(Date first, Date second) {
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTime(first);
        Calendar secondDay = Calendar.getInstance();
        secondDay.setTime(second);
        return isSameDay(firstDay, secondDay);
    }

    /**
     * Monday to Friday.
     */
    public static boolean isWeekday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        int weekDay = day.get(Calendar.DAY_OF_WEEK);
        return weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY;
    }

    /** The date in the given pattern, e.g. "dd.MM" (the FX charts' axis labels). */
    public static String formatWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern, new Locale("tr", "TR")).format(date);
    }
}
