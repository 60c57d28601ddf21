/*
 * Gson-mapped payload with a card identifier and a count, written under the keys DC_ID and
 * SUK_Count; it has setters but no getters.
 */
package com.dorvevel.networking.model.request.hce;

import com.google.gson.annotations.SerializedName;

public class DigitalCard {

    @SerializedName("DC_ID")
    private String mDCID;

    @SerializedName("SUK_Count")
    private int mSUKCount;

    public void setDCID(String DCID) {
        mDCID = DCID;
    }

    public void setSUKCount(int SUKCount) {
        mSUKCount = SUKCount;
    }
}
