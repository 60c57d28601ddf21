/*
 * Holds a fast-track code, the URL that goes with it and its expiry date, each filled by Gson from
 * the named JSON key and read or replaced through plain accessors.
 */
package com.dorvevel.networking.model.response.fast_track;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class GetFastTrackCodeResponse {
    @SerializedName("FastTrackCode")
    private String mFastTrackCode;

    /**
     * The key is matched literally as FasTrackUrl; the field stays null if the payload spells it
     * any other way.
     */
    @SerializedName("FasTrackUrl")
    private String mFastTrackUrl;

    @SerializedName("ExpireDate")
    private Date mExpireDate;

    public String getFastTrackCode() {
        return mFastTrackCode;
    }

    public void setFastTrackCode(String mFastTrackCode) {
        this.mFastTrackCode = mFastTrackCode;
    }

    public String getFastTrackUrl() {
        return mFastTrackUrl;
    }

    public void setFastTrackUrl(String mFastTrackUrl) {
        this.mFastTrackUrl = mFastTrackUrl;
    }

    public Date getExpireDate() {
        return mExpireDate;
    }

    public void setExpireDate(Date mExpireDate) {
        this.mExpireDate = mExpireDate;
    }
}
