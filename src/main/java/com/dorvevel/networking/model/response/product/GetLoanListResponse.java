/*
 * Wraps the loan summaries from "LoanSummaryList" together with two totals, all decoded by Gson by
 * key and exposed through plain getters and setters that store and return the same references.
 */
package com.dorvevel.networking.model.response.product;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.LoanSummary;

import java.util.List;

public class GetLoanListResponse {

    @SerializedName("LoanSummaryList")
    private List<LoanSummary> loanSummaryList;

    /**
     * TotalDebt and TotalUSDAmount come from separate keys; nothing here sums loanSummaryList, so
     * setLoanSummaryList leaves both totals unchanged.
     */
    @SerializedName("TotalDebt")
    private Amount totalDebt;

    @SerializedName("TotalUSDAmount")
    private Amount totalUSDAmount;

    public List<LoanSummary> getLoanSummaryList() {
        return loanSummaryList;
    }

    public void setLoanSummaryList(List<LoanSummary> loanSummaryList) {
        this.loanSummaryList = loanSummaryList;
    }

    public Amount getTotalDebt() {
        return totalDebt;
    }

    public void setTotalDebt(Amount totalDebt) {
        this.totalDebt = totalDebt;
    }

    public Amount getTotalUSDAmount() {
        return totalUSDAmount;
    }

    public void setTotalUSDAmount(Amount totalUSDAmount) {
        this.totalUSDAmount = totalUSDAmount;
    }
}
