/*
 * Holiday length as int codes 0, 1 and 2, matching declaration order; Undefined is 0.
 */
package com.dorvevel.networking.model.common;

public enum HolidayType {
    Undefined(0),
    HalfDay(1),
    FullDay(2);

    private int holidayType;

    HolidayType(int holidayType) {
        this.holidayType = holidayType;
    }

    public final int getHolidayType() {
        return this.holidayType;
    }
}
