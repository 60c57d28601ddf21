package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;

/**
 * A model the backend exchanges under these keys.
 */
public class ArrivalTime implements Serializable {

    @SerializedName("StartDate")
    private Date startDate;

    @SerializedName("TimeInterval")
    private String timeInterval;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }
}
