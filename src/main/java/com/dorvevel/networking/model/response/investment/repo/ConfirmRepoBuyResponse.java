/*
 * Holds the reply to a repo buy confirmation as Gson parses it. Gson fills each private field from
 * the JSON key named in its @SerializedName annotation, not through the setters. The three
 * declaration-form values have getters but no setters, so only parsing can set them.
 */
package com.dorvevel.networking.model.response.investment.repo;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class ConfirmRepoBuyResponse
{
    @SerializedName("TotalAmount")
    private Amount totalAmount;
    /**
     * Boxed, so a missing or null NetInterestRate stays null, and unboxing it into a double then
     * throws NullPointerException.
     */
    @SerializedName("NetInterestRate")
    private Double netInterestRate;
    @SerializedName("NetRepoYield")
    private Amount netRepoYield;
    /**
     * An absent key leaves an int field at 0, so a TransactionId or TermDay of 0 looks the same as
     * a missing one.
     */
    @SerializedName("TransactionId")
    private int transactionId;
    @SerializedName("TermDay")
    private int termDay;
    @SerializedName("DeclarationForm")
    private String mDeclarationForm;
    @SerializedName("IsDeclarationFormDisplay")
    private boolean mIsDeclarationFormDisplay;
    @SerializedName("DeclarationFormVersion")
    private int mDeclarationFormVersion;

    public int getTermDay() {
        return termDay;
    }

    public void setTermDay(int termDay) {
        this.termDay = termDay;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getNetInterestRate() {
        return netInterestRate;
    }

    public void setNetInterestRate(Double netInterestRate) {
        this.netInterestRate = netInterestRate;
    }

    public Amount getNetRepoYield() {
        return netRepoYield;
    }

    public void setNetRepoYield(Amount netRepoYield) {
        this.netRepoYield = netRepoYield;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public boolean isDeclarationFormDisplay() {
        return mIsDeclarationFormDisplay;
    }

    public String getDeclarationForm() {
        return mDeclarationForm;
    }

    public int getDeclarationFormVersion() {
        return mDeclarationFormVersion;
    }
}
