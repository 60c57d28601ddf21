/*
 * Holds the values Gson reads from an activation reply, each field bound to the JSON key in its
 * @SerializedName and paired with a plain getter and setter. When a key is absent, its numeric
 * field stays 0 and its string field stays null.
 */
package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;

public class StartActivationResponse {
    @SerializedName("ActivationId")
    private String mActivationId;
    /**
     * Stored as a long, so customer numbers beyond the int range still fit; a value that is not a
     * number makes Gson throw during parsing.
     */
    @SerializedName("CustomerNo")
    private long mCustomerNo;
    @SerializedName("NameSurname")
    private String mNameSurname;
    @SerializedName("FacebookId")
    private String mFacebookId;
    /**
     * Stored as an int, unlike CustomerNo, so a JSON value above 2147483647 makes parsing fail
     * instead of widening.
     */
    @SerializedName("KpsNumber")
    private int mKpsNumber;
    @SerializedName("Session")
    private String mSession;
    @SerializedName("CustomerKind")
    private String customerKind;

    public String getSession() {
        return mSession;
    }

    public void setSession(String mSession) {
        this.mSession = mSession;
    }

    public long getCustomerNo() {
        return mCustomerNo;
    }

    public void setCustomerNo(long mCustomerNo) {
        this.mCustomerNo = mCustomerNo;
    }

    public String getActivationId() {
        return mActivationId;
    }

    public void setActivationId(String mActivationId) {
        this.mActivationId = mActivationId;
    }

    public String getNameSurname() {
        return mNameSurname;
    }

    public void setNameSurname(String mNameSurname) {
        this.mNameSurname = mNameSurname;
    }

    public String getFacebookId() {
        return mFacebookId;
    }

    public void setFacebookId(String mFacebookId) {
        this.mFacebookId = mFacebookId;
    }

    public int getKpsNumber() {
        return mKpsNumber;
    }

    public void setKpsNumber(int mKpsNumber) {
        this.mKpsNumber = mKpsNumber;
    }

    public String getCustomerKind() {
        return customerKind;
    }

    public void setCustomerKind(String value) {
        customerKind = value;
    }
}
