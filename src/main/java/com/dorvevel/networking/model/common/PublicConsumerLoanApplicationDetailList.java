/*
 * Holds one consumer loan entry read by Gson, which maps each key named in @SerializedName onto
 * the matching field. The getters and setters only read and write those fields, with no checks or
 * defaults. PublicVehicleLoanApplicationDetailList reads the same key set plus NewVehicle.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class PublicConsumerLoanApplicationDetailList {

    /**
     * Unlike the other fields, this one keeps the JSON key's capitalised name; getLoanExplanation
     * and setLoanExplanation are its only accessors.
     */
    @SerializedName("LoanExplanation")
    private String LoanExplanation;

    @SerializedName("LoanTypeDetail")
    private LoanTypeDetail loanTypeDetail;

    @SerializedName("URL")
    private String url;

    /**
     * Stays null when the key is absent; an empty JSON array gives a zero-length array instead.
     */
    @SerializedName("LoanApplicationDetailList")
    private LoanApplicationDetailList[] loanApplicationDetailList;

    @SerializedName("Currency")
    private Currency currency;

    @SerializedName("LoanId")
    private String loanId;

    @SerializedName("LoanName")
    private String loanName;

    public String getLoanExplanation ()
    {
        return LoanExplanation;
    }

    public void setLoanExplanation (String LoanExplanation)
    {
        this.LoanExplanation = LoanExplanation;
    }

    public LoanTypeDetail getLoanTypeDetail() {
        return loanTypeDetail;
    }

    public void setLoanTypeDetail(LoanTypeDetail loanTypeDetail) {
        this.loanTypeDetail = loanTypeDetail;
    }

    public String getURL ()
    {
        return url;
    }

    public void setURL (String URL)
    {
        this.url = URL;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this object too.
     */
    public LoanApplicationDetailList[] getLoanApplicationDetailList ()
    {
        return loanApplicationDetailList;
    }

    public void setLoanApplicationDetailList (LoanApplicationDetailList[] loanApplicationDetailList)
    {
        this.loanApplicationDetailList = loanApplicationDetailList;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public String getLoanName() {
        return loanName;
    }

    public void setLoanName(String loanName) {
        this.loanName = loanName;
    }
}
