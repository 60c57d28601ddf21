/*
 * Plain holder for a response code, a status flag, a message and a detail message, bound by Gson
 * to the matching Response keys, each with a getter and a setter. HibritResponse binds its Header
 * key to ResponseHeader, not to this class.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;

public class HibritResponseHeader {

    @SerializedName("ResponseCode")
    private String mResponseCode;

    /**
     * Primitive, so a missing ResponseStatus reads as false, while the string fields stay null.
     */
    @SerializedName("ResponseStatus")
    private boolean mResponseStatus;

    @SerializedName("ResponseMessage")
    private String mResponseMessage;

    @SerializedName("ResponseDetailMessage")
    private String mResponseDetailMessage;

    /**
     * Accessor names keep the m prefix of the fields, for example getmResponseCode and
     * ismResponseStatus.
     */
    public String getmResponseCode() {
        return mResponseCode;
    }

    public void setmResponseCode(String mResponseCode) {
        this.mResponseCode = mResponseCode;
    }

    public boolean ismResponseStatus() {
        return mResponseStatus;
    }

    public void setmResponseStatus(boolean mResponseStatus) {
        this.mResponseStatus = mResponseStatus;
    }

    public String getmResponseMessage() {
        return mResponseMessage;
    }

    public void setmResponseMessage(String mResponseMessage) {
        this.mResponseMessage = mResponseMessage;
    }

    public String getmResponseDetailMessage() {
        return mResponseDetailMessage;
    }

    public void setmResponseDetailMessage(String mResponseDetailMessage) {
        this.mResponseDetailMessage = mResponseDetailMessage;
    }
}
