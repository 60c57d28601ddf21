package com.dorvevel.networking.model.mnk;

import com.dorvevel.networking.model.common.Amount;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;

/**
 * A model the backend exchanges under these keys.
 */
public class RepoListItem implements Serializable {

    @SerializedName("RepoAmount")
    private Amount repoAmount;

    @SerializedName("TermDate")
    private Date termDate;

    @SerializedName("TotalAmount")
    private Amount totalAmount;

    @SerializedName("RepoDescription")
    private String repoDescription;

    @SerializedName("TransactionDate")
    private Date transactionDate;

    @SerializedName("Rate")
    private float rate;

    public Amount getRepoAmount() {
        return repoAmount;
    }

    public void setRepoAmount(Amount repoAmount) {
        this.repoAmount = repoAmount;
    }

    public Date getTermDate() {
        return termDate;
    }

    public void setTermDate(Date termDate) {
        this.termDate = termDate;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRepoDescription() {
        return repoDescription;
    }

    public void setRepoDescription(String repoDescription) {
        this.repoDescription = repoDescription;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
