/*
 * Holds a personal note with its date, repeat period, status and delivery choices, filled from and
 * written back to JSON through Gson key annotations. It is Serializable so that a whole note can
 * be passed between screens. When keys are missing from the JSON, the int and boolean fields keep
 * 0 and false, and the object fields stay null.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class OaPersonalNoteModel implements Serializable {
    /**
     * How this Date is parsed depends on the date format set on the Gson instance that reads it.
     */
    @SerializedName("Date")
    private Date mDate;
    @SerializedName("PeriodType")
    private OaPersonalNotePeriodType mPeriodType;
    @SerializedName("Note")
    private String mNote;
    @SerializedName("Status")
    private OARuleStatusEnum mStatus;
    /**
     * Stays 0 when the key is absent, so 0 cannot be told apart from a note that carries no id.
     */
    @SerializedName("Id")
    private int mId;
    /**
     * The three channel flags are independent and default to false, so a note with none set has no
     * delivery channel.
     */
    @SerializedName("HasPush")
    private boolean mHasPush;
    @SerializedName("HasEmail")
    private boolean mHasEmail;
    @SerializedName("HasSms")
    private boolean mHasSms;
    /**
     * Kept separately from the HasEmail flag; the class does not require an address when that flag
     * is true.
     */
    @SerializedName("EmailAddress")
    private String mEmailAddress;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }

    public String getNote() {
        return mNote;
    }

    public void setNote(String note) {
        this.mNote = note;
    }

    public OaPersonalNotePeriodType getPeriodType() {
        return mPeriodType;
    }

    public void setPeriodType(OaPersonalNotePeriodType periodType) {
        this.mPeriodType = periodType;
    }

    public OARuleStatusEnum getStatus() {
        return mStatus;
    }

    public void setStatus(OARuleStatusEnum status) {
        this.mStatus = status;
    }

    public boolean isHasPush() {
        return mHasPush;
    }

    public void setHasPush(boolean hasPush) {
        this.mHasPush = hasPush;
    }

    public boolean isHasEmail() {
        return mHasEmail;
    }

    public void setHasEmail(boolean hasEmail) {
        this.mHasEmail = hasEmail;
    }

    public boolean isHasSms() {
        return mHasSms;
    }

    public void setHasSms(boolean hasSms) {
        this.mHasSms = hasSms;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.mEmailAddress = emailAddress;
    }
}
