/*
 * Holds one vehicle loan entry read by Gson, with the same JSON keys as
 * PublicConsumerLoanApplicationDetailList plus NewVehicle. The accessors only copy values in and
 * out. Java serialization of it succeeds only if LoanTypeDetail, LoanApplicationDetailList and
 * Currency are serializable as well.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublicVehicleLoanApplicationDetailList implements Serializable {
    /**
     * Boxed Boolean, so it has three states: true, false, or null when the JSON omits the key.
     */
    @SerializedName("NewVehicle")
    private Boolean mNewVehicle;
    @SerializedName("LoanExplanation")
    private String mLoanExplanation;
    @SerializedName("LoanTypeDetail")
    private LoanTypeDetail mLoanTypeDetail;
    @SerializedName("URL")
    private String mUrl;
    @SerializedName("LoanApplicationDetailList")
    private LoanApplicationDetailList[] mLoanApplicationDetailList;
    @SerializedName("Currency")
    private Currency mCurrency;
    @SerializedName("LoanId")
    private String mLoanId;
    @SerializedName("LoanName")
    private String mLoanName;

    public Boolean getNewVehicle() {
        return mNewVehicle;
    }

    public void setNewVehicle(Boolean mNewVehicle) {
        this.mNewVehicle = mNewVehicle;
    }

    public String getLoanExplanation() {
        return mLoanExplanation;
    }

    public void setLoanExplanation(String mLoanExplanation) {
        this.mLoanExplanation = mLoanExplanation;
    }

    /**
     * Named getLoanType here, while the consumer loan model uses getLoanTypeDetail for the same
     * key, so code handling both types cannot share one call.
     */
    public LoanTypeDetail getLoanType() {
        return mLoanTypeDetail;
    }

    public void setLoanType(LoanTypeDetail mLoanTypeDetail) {
        this.mLoanTypeDetail = mLoanTypeDetail;
    }

    public String getURL() {
        return mUrl;
    }

    public void setURL(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * Hands back the stored array reference, not a copy.
     */
    public LoanApplicationDetailList[] getLoanApplicationDetailList() {
        return mLoanApplicationDetailList;
    }

    public void setLoanApplicationDetailList(LoanApplicationDetailList[] mLoanApplicationDetailList) {
        this.mLoanApplicationDetailList = mLoanApplicationDetailList;
    }

    public Currency getCurrency() {
        return mCurrency;
    }

    public void setCurrency(Currency mCurrency) {
        this.mCurrency = mCurrency;
    }

    public String getLoanId() {
        return mLoanId;
    }

    public void setLoanId(String mLoanId) {
        this.mLoanId = mLoanId;
    }

    public String getLoanName() {
        return mLoanName;
    }

    public void setLoanName(String mLoanName) {
        this.mLoanName = mLoanName;
    }
}
