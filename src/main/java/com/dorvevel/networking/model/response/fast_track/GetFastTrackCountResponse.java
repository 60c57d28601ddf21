/*
 * Carries fast-track quota data as Gson maps it from JSON: the gates offered, the total and
 * remaining counts, when the counts renew, and the last abroad and domestic pass percentages.
 * Nothing is computed or checked here; each getter returns the stored value unchanged.
 */
package com.dorvevel.networking.model.response.fast_track;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class GetFastTrackCountResponse {
    @SerializedName("AvailableGates")
    private List<String> mAvailableGates;

    /**
     * Primitive int, so it reads 0 rather than null when the key is missing; a real total of 0
     * cannot be told apart from an absent value.
     */
    @SerializedName("TotalFastTrackCount")
    private int mTotalFastTrackCount;

    /**
     * Not checked against the total here, so a payload with remaining above total is kept as sent.
     */
    @SerializedName("RemainingFastTrackCount")
    private int mRemainingFastTrackCount;

    @SerializedName("FastTrackCountsRenewDate")
    private Date mFastTrackCountsRenewDate;

    /**
     * Kept as the raw string; callers must parse it themselves before comparing or calculating.
     */
    @SerializedName("LastAbroadCodePassPercentage")
    private String mLastAbroadCodePassPercentage;

    @SerializedName("LastDomesticCodePassPercentage")
    private String mLastDomesticCodePassPercentage;

    public List<String> getAvailableGates() {
        return mAvailableGates;
    }

    public void setAvailableGates(List<String> mAvailableGates) {
        this.mAvailableGates = mAvailableGates;
    }

    public int getTotalFastTrackCount() {
        return mTotalFastTrackCount;
    }

    public void setTotalFastTrackCount(int mTotalFastTrackCount) {
        this.mTotalFastTrackCount = mTotalFastTrackCount;
    }

    public int getRemainingFastTrackCount() {
        return mRemainingFastTrackCount;
    }

    public void setRemainingFastTrackCount(int mRemainingFastTrackCount) {
        this.mRemainingFastTrackCount = mRemainingFastTrackCount;
    }

    public Date getFastTrackCountsRenewDate() {
        return mFastTrackCountsRenewDate;
    }

    public void setFastTrackCountsRenewDate(Date mFastTrackCountsRenewDate) {
        this.mFastTrackCountsRenewDate = mFastTrackCountsRenewDate;
    }

    public String getLastAbroadCodePassPercentage() {
        return mLastAbroadCodePassPercentage;
    }

    public void setLastAbroadCodePassPercentage(String mLastAbroadCodePassPercentage) {
        this.mLastAbroadCodePassPercentage = mLastAbroadCodePassPercentage;
    }

    public String getLastDomesticCodePassPercentage() {
        return mLastDomesticCodePassPercentage;
    }

    public void setLastDomesticCodePassPercentage(String mLastDomesticCodePassPercentage) {
        this.mLastDomesticCodePassPercentage = mLastDomesticCodePassPercentage;
    }
}
