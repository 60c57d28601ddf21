/*
 * Holds a KKB report confirmation reply: an account, the report fee, an email address and a
 * transaction id, each filled by Gson from the JSON key named in its annotation.
 */
package com.dorvevel.networking.model.response.kkb;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;

public class ConfirmKKBReportResponse
{
    @SerializedName("KKBAccount")
    private Account kkbAccount;
    @SerializedName("ReportFee")
    private Amount reportFee;
    @SerializedName("EmailAddress")
    private String emailAddress;
    /**
     * An absent TransactionId leaves 0 here, and a value outside the int range makes the Gson
     * parse fail instead of wrapping around.
     */
    @SerializedName("TransactionId")
    private int transactionId;

    public Account getKkbAccount() {
        return kkbAccount;
    }

    public void setKkbAccount(Account kkbAccount) {
        this.kkbAccount = kkbAccount;
    }

    public Amount getReportFee() {
        return reportFee;
    }

    public void setReportFee(Amount reportFee) {
        this.reportFee = reportFee;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }
}
