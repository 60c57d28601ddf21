/*
 * Holds the list of dates parsed from the "Dates" key of a reply. It exposes them through a getter
 * only.
 */
package com.dorvevel.networking.model.response.siramatik;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class SiramatikAvailableDatesResponse {

    @SerializedName("Dates")
    private List<Date> mDateList;

    /**
     * Returns null if the key was absent.
     */
    public List<Date> getDateList() {
        return mDateList;
    }
}
