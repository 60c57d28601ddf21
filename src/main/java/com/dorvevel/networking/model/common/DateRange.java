/*
 * Holds a start and end Date read from JSON and turns a date's month into a Turkish month name.
 * toString shows only the starting date's month, so the ending date never appears in its text.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DateRange implements Serializable {
    @SerializedName("StartingDate")
    private Date startingDate;
    @SerializedName("EndingDate")
    private Date endingDate;

    public Date getStartingDate() {
        return startingDate;
    }

    public void setStartingDate(Date startingDate) {
        this.startingDate = startingDate;
    }

    public Date getEndingDate() {
        return endingDate;
    }

    public void setEndingDate(Date endingDate) {
        this.endingDate = endingDate;
    }

    /**
     * Converts Calendar's zero-based month to 1–12 before the lookup, e.g. a March date gives
     * MONTH 2, then 3, then "Mart". The date must not be null, and the map is rebuilt on every
     * call.
     */
    public String getMonthName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH) + 1;

        HashMap<Integer, String> integerStringHashMap = new HashMap<>();
        integerStringHashMap.put(1, "Ocak");
        integerStringHashMap.put(2, "Şubat");
        integerStringHashMap.put(3, "Mart");
        integerStringHashMap.put(4, "Nisan");
        integerStringHashMap.put(5, "Mayıs");
        integerStringHashMap.put(6, "Haziran");
        integerStringHashMap.put(7, "Temmuz");
        integerStringHashMap.put(8, "Ağustos");
        integerStringHashMap.put(9, "Eylül");
        integerStringHashMap.put(10, "Ekim");
        integerStringHashMap.put(11, "Kasım");
        integerStringHashMap.put(12, "Aralık");

        return integerStringHashMap.get(month);

    }

    @Override
    public String toString() {
        return getMonthName(getStartingDate());
    }
}
