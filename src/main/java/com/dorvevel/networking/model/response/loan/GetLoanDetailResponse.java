/*
 * Wraps one LoanSummary from a loan detail reply; getLoanSummary() returns null when the
 * LoanSummary key is absent.
 */
package com.dorvevel.networking.model.response.loan;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.LoanSummary;

public class GetLoanDetailResponse
{
    @SerializedName("LoanSummary")
    private LoanSummary loanSummary;

    public LoanSummary getLoanSummary() {
        return loanSummary;
    }

    public void setLoanSummary(LoanSummary loanSummary) {
        this.loanSummary = loanSummary;
    }
}
