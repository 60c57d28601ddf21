/*
 * Carries one statement campaign profile as read by Gson: profile and campaign identifiers and
 * texts, a month count, card numbers, four Amount values and an interest rate. Each field has a
 * getter and setter pair. toString returns the profile description, so any code that turns these
 * objects into text shows only that description.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatementCampaignInfo implements Serializable {

    /**
     * Returns the description alone rather than a summary of fields; if "ProfileDesc" was absent
     * from the JSON and no setter ran, this returns null.
     */
    @Override
    public String toString() {
        return mProfileDesc;
    }

    //Id
    @SerializedName("ProfileID")
    private Integer mProfileID;

    //Name
    @SerializedName("ProfileName")
    private String mProfileName;

    //Description
    @SerializedName("ProfileDesc")
    private String mProfileDesc;

    //Code
    @SerializedName("CampaignCode")
    private String mCampaignCode;

    //Type
    @SerializedName("CampaignType")
    private String mCampaignType;

    //MounthCount
    @SerializedName("MounthCount")
    private Integer mMounthCount;

    //MainCardNo
    @SerializedName("MainCardNo")
    private String mMainCardNo;

    //CardCustNo
    @SerializedName("CardCustNo")
    private int mCardCustNo;

    /**
     * The Amount fields stay null when their keys are missing, so callers must check them before
     * reading values from them.
     */
    @SerializedName("TotalAmount")
    private Amount mTotalAmount;

    @SerializedName("CampAmount")
    private Amount mCampAmount;

    @SerializedName("InstallmentAmount")
    private Amount mInstallmentAmount;

    @SerializedName("InterestAmount")
    private Amount mInterestAmount;

    /**
     * Boxed Double, so a missing "InterestRate" reads as null rather than 0.0, and unboxing it
     * into a double would then throw NullPointerException.
     */
    @SerializedName("InterestRate")
    private Double mInterestRate;

    public Integer getProfileID() {
        return mProfileID;
    }

    public void setProfileID(Integer profileID) {
        mProfileID = profileID;
    }

    public String getProfileName() {
        return mProfileName;
    }

    public void setProfileName(String profileName) {
        mProfileName = profileName;
    }

    public String getProfileDesc() {
        return mProfileDesc;
    }

    public void setProfileDesc(String profileDesc) {
        mProfileDesc = profileDesc;
    }

    public String getCampaignCode() {
        return mCampaignCode;
    }

    public void setCampaignCode(String campaignCode) {
        mCampaignCode = campaignCode;
    }

    public String getCampaignType() {
        return mCampaignType;
    }

    public void setCampaignType(String campaignType) {
        mCampaignType = campaignType;
    }

    /**
     * Can return null, because the month count is a boxed Integer.
     */
    public Integer getMounthCount() {
        return mMounthCount;
    }

    public void setMounthCount(Integer mounthCount) {
        mMounthCount = mounthCount;
    }

    public String getMainCardNo() {
        return mMainCardNo;
    }

    public void setMainCardNo(String mainCardNo) {
        mMainCardNo = mainCardNo;
    }

    /**
     * Unlike the boxed profile ID and month count, the card customer number is a primitive int, so
     * an absent key yields 0 and cannot be told apart from a real 0.
     */
    public int getCardCustNo() {
        return mCardCustNo;
    }

    public void setCardCustNo(int cardCustNo) {
        mCardCustNo = cardCustNo;
    }

    public Amount getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        mTotalAmount = totalAmount;
    }

    public Amount getCampAmount() {
        return mCampAmount;
    }

    public void setCampAmount(Amount campAmount) {
        mCampAmount = campAmount;
    }

    public Amount getInstallmentAmount() {
        return mInstallmentAmount;
    }

    public void setInstallmentAmount(Amount installmentAmount) {
        mInstallmentAmount = installmentAmount;
    }

    public Amount getInterestAmount() {
        return mInterestAmount;
    }

    public void setInterestAmount(Amount interestAmount) {
        mInterestAmount = interestAmount;
    }

    public Double getInterestRate() {
        return mInterestRate;
    }

    public void setInterestRate(Double interestRate) {
        mInterestRate = interestRate;
    }
}
