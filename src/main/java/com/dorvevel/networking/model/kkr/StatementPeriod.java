/*
 * Holds one statement period (cycle, billing date, statement number) read from JSON and turns its
 * billing date into a Turkish "month year" label. toString returns that label, so a list or
 * spinner that prints the object shows it.
 */
package com.dorvevel.networking.model.kkr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class StatementPeriod implements Serializable {

    @SerializedName("BillingCycle")
    private int billingCycle;

    @SerializedName("BillingDate")
    private Date billingDate;

    @SerializedName("StatementNo")
    private int statementNo;

    /**
     * Calendar.getInstance uses the JVM default time zone, so a date close to midnight at a month
     * boundary can fall in a different month. MONTH is zero-based, so one is added before the
     * lookup: month index 2 becomes key 3, which gives "Mart" followed by a space and the
     * four-digit year. A null date throws a NullPointerException in setTime.
     */
    public static String getTurkishMonthName(Date billingDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(billingDate);
        int month = calendar.get(Calendar.MONTH) + 1;

        // The map is built again on every call and covers keys 1 to 12, the only values the +1
        // step can produce.
        HashMap<Integer, String> months = new HashMap<>();
        months.put(1, "Ocak");
        months.put(2, "Şubat");
        months.put(3, "Mart");
        months.put(4, "Nisan");
        months.put(5, "Mayıs");
        months.put(6, "Haziran");
        months.put(7, "Temmuz");
        months.put(8, "Ağustos");
        months.put(9, "Eylül");
        months.put(10, "Ekim");
        months.put(11, "Kasım");
        months.put(12, "Aralık");
        return months.get(month) + " " + calendar.get(Calendar.YEAR);
    }

    public int getBillingCycle() {
        return billingCycle;
    }

    public void setBillingCycle(int billingCycle) {
        this.billingCycle = billingCycle;
    }

    public Date getBillingDate() {
        return billingDate;
    }

    public void setBillingDate(Date billingDate) {
        this.billingDate = billingDate;
    }

    public int getStatementNo() {
        return statementNo;
    }

    public void setStatementNo(int statementNo) {
        this.statementNo = statementNo;
    }

    @Override
    public String toString() {
        // Throws the same NullPointerException as the helper when billingDate was never set.
        return getTurkishMonthName(billingDate);
    }
}
