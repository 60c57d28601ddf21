package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A loan: its reference number and kind.
 */
public class Loan implements Serializable {

    @SerializedName("ReferenceNumber")
    private String referenceNumber;

    @SerializedName("LoanTypeDetail")
    private LoanTypeDetail loanTypeDetail;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public LoanTypeDetail getLoanTypeDetail() {
        return loanTypeDetail;
    }
}
