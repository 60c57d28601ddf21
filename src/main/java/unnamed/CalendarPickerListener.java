package unnamed;

import java.util.Date;

/**
 * What the calendar's month picker tells its host: a day tapped, the month shown changed (month
 * one-based), the picker's views made. Each does nothing unless the host overrides it.
 */
public abstract class CalendarPickerListener {
    public void onDateSelected(Date date) {
    }

    public void onMonthChanged(int month, int year) {
    }

    public void onCalendarViewCreated() {
    }
}
