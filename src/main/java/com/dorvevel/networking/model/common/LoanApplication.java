/*
 * Describes one loan offering read from JSON: its id and name, an explanatory text, a link, a
 * currency, a type detail and a list of detail rows. Gson fills the fields through their
 * @SerializedName keys. The plain accessors read or replace them with no checks.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoanApplication {

    @SerializedName("Currency")
    private Currency currency;

    /**
     * Each element is a LoanApplicationDetailList row. A missing key leaves the list null rather
     * than empty, so code that iterates it needs a null check.
     */
    @SerializedName("LoanApplicationDetailList")
    private List<LoanApplicationDetailList> loanApplicationDetailList;

    @SerializedName("LoanExplanation")
    private String loanExplanation;

    @SerializedName("LoanId")
    private String loanId;

    @SerializedName("LoanName")
    private String loanName;

    @SerializedName("LoanTypeDetail")
    private LoanTypeDetail loanTypeDetail;

    /**
     * The URL is stored as plain text; nothing here validates or parses it.
     */
    @SerializedName("URL")
    private String url;

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public List<LoanApplicationDetailList> getLoanApplicationDetailList() {
        return loanApplicationDetailList;
    }

    public void setLoanApplicationDetailList(List<LoanApplicationDetailList> loanApplicationDetailList) {
        this.loanApplicationDetailList = loanApplicationDetailList;
    }

    public String getLoanExplanation() {
        return loanExplanation;
    }

    public void setLoanExplanation(String loanExplanation) {
        this.loanExplanation = loanExplanation;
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

    public LoanTypeDetail getLoanTypeDetail() {
        return loanTypeDetail;
    }

    public void setLoanTypeDetail(LoanTypeDetail loanTypeDetail) {
        this.loanTypeDetail = loanTypeDetail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
