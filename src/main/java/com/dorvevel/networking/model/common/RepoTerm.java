package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;

/**
 * A model the backend exchanges under these keys.
 */
public class RepoTerm implements Serializable, DropSideable {

    @SerializedName("Term")
    private Date term;

    @SerializedName("DayOfWeek")
    private String dayOfWeek;

    public Date getTerm() {
        return term;
    }

    public void setTerm(Date term) {
        this.term = term;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /** The repo form's term picker shows the term's date and day, as its list does. */
    @Override
    public String getDropSideItemText() {
        return unnamed.AmountFormatter2.formatDate(term) + " " + dayOfWeek;
    }

    @Override
    public String getDropSideItemCodeText() {
        return null;
    }

    @Override
    public String getSearchText() {
        return getDropSideItemText();
    }
}
