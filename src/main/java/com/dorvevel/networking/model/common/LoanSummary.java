/*
 * Summarises one loan read from JSON: its account and loan objects, current term number, due date,
 * installment and total amounts, monthly rate and two flags. Gson fills the fields by their
 * @SerializedName keys, and the accessors only read or replace them. Because the class implements
 * Serializable, Java serialization of an instance also needs Account, Loan and Amount to be
 * serializable.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class LoanSummary implements Serializable {
    @SerializedName("Account")
    private Account account;
    /**
     * CurrentTermNumber is an int that defaults to 0 when the key is absent, so a 0 cannot be told
     * apart from a missing value.
     */
    @SerializedName("CurrentTermNumber")
    private int currentTermNumber;
    @SerializedName("DueDate")
    private Date dueDate;
    @SerializedName("InstallmentAmount")
    private Amount installmentAmount;
    /**
     * The flags IsDelayed and IsOrangeLimit default to false when absent. Their accessor pairs are
     * named differently: isDelayed with setIsDelayed, and isOrangeLimit with setOrangeLimit.
     */
    @SerializedName("IsDelayed")
    private boolean isDelayed;
    @SerializedName("Loan")
    private Loan loan;
    @SerializedName("LoanAmount")
    private Amount loanAmount;
    @SerializedName("CreditCardBlockedAmount")
    private Amount mCreditCardBlockedAmount;
    @SerializedName("IsOrangeLimit")
    private boolean mIsOrangeLimit;
    @SerializedName("OverDraftBlockedAmount")
    private Amount mOverDraftBlockedAmount;
    @SerializedName("TotalInstallmentAmount")
    private Amount mTotalInstallmentAmount;
    /**
     * MonthlyRate is a primitive double stored as given; nothing here derives it from the amounts
     * or scales it.
     */
    @SerializedName("MonthlyRate")
    private double monthlyRate;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Loan getLoan() {
        return loan;
    }

    public void setLoan(Loan loan) {
        this.loan = loan;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public Amount getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(Amount loanAmount) {
        this.loanAmount = loanAmount;
    }

    public int getCurrentTermNumber() {
        return currentTermNumber;
    }

    public void setCurrentTermNumber(int currentTermNumber) {
        this.currentTermNumber = currentTermNumber;
    }

    public boolean isDelayed() {
        return isDelayed;
    }

    public void setIsDelayed(boolean isDelayed) {
        this.isDelayed = isDelayed;
    }

    public double getMonthlyRate() {
        return monthlyRate;
    }

    public void setMonthlyRate(double monthlyRate) {
        this.monthlyRate = monthlyRate;
    }

    public Amount getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(Amount installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public boolean isOrangeLimit() {
        return mIsOrangeLimit;
    }

    public void setOrangeLimit(boolean orangeLimit) {
        mIsOrangeLimit = orangeLimit;
    }

    public Amount getCreditCardBlockedAmount() {
        return mCreditCardBlockedAmount;
    }

    public void setCreditCardBlockedAmount(Amount creditCardBlockedAmount) {
        mCreditCardBlockedAmount = creditCardBlockedAmount;
    }

    public Amount getOverDraftBlockedAmount() {
        return mOverDraftBlockedAmount;
    }

    public void setOverDraftBlockedAmount(Amount overDraftBlockedAmount) {
        mOverDraftBlockedAmount = overDraftBlockedAmount;
    }

    public Amount getTotalInstallmentAmount() {
        return mTotalInstallmentAmount;
    }

    public void setTotalInstallmentAmount(Amount totalInstallmentAmount) {
        mTotalInstallmentAmount = totalInstallmentAmount;
    }
}
