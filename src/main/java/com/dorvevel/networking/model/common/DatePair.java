package com.dorvevel.networking.model.common;

import java.io.Serializable;
import java.util.Date;

/**
 * A date range, start and end, as ComponentDatePickerPair holds it and the list screens read it.
 */
public class DatePair implements Serializable {
    private Date startDate;
    private Date endDate;

    public DatePair(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
