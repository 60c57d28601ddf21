/*
 * Decoded reply carrying Integer indexes under "MotherMaidenIndexList" and a long transaction id;
 * Gson sets both fields directly by reflection.
 */
package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;

public class ConfirmRemoveCorporateUserSmsBlacklistResponse {
    /**
     * Declared as ArrayList, so Gson builds an ArrayList for it; a missing key leaves it null.
     */
    @SerializedName("MotherMaidenIndexList")
    private java.util.ArrayList<Integer> motherMaidenIndexList;

    public java.util.ArrayList<Integer> getMotherMaidenIndexList() {
        return motherMaidenIndexList;
    }

    public void setMotherMaidenIndexList(java.util.ArrayList<Integer> motherMaidenIndexList) {
        this.motherMaidenIndexList = motherMaidenIndexList;
    }

    /**
     * A long, so ids beyond the int range fit; a missing key reads as 0.
     */
    @SerializedName(value = "TransactionId")
    private long mTransactionId;

    public long getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(long mTransactionId) {
        this.mTransactionId = mTransactionId;
    }}
