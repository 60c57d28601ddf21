/*
 * Carries the data for confirming one corporate loan installment payment as a single JSON body,
 * and names CompositionResponse<ConfirmCorpLoanPaymentResponse> as the reply type. It does no
 * arithmetic or validation: totalAmount is whatever the caller sets and is not derived here from
 * installmentAmount or delayDeduction. Keeping these amounts and the isDelayed flag consistent is
 * therefore up to the code that fills the request.
 */
package com.dorvevel.networking.model.request.corp_loan;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.corp_loan.ConfirmCorpLoanPaymentResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class ConfirmCorpLoanPaymentRequest extends CompositionRequest {

    @SerializedName("Account")
    private Account account;

    @SerializedName("ReferenceNumber")
    private String referenceNumber;

    /**
     * The format this java.util.Date is written in depends on how the serializing Gson instance is
     * configured; nothing in this class fixes it.
     */
    @SerializedName("MaturityDate")
    private Date maturityDate;

    @SerializedName("InstallmentAmount")
    private Amount installmentAmount;

    /**
     * As a primitive int, this field is always written, so an installment number that was never
     * set goes out as 0.
     */
    @SerializedName("InstallmentNo")
    private int installmentNo;

    /**
     * The rate is a String, so it is sent as text exactly as set, with no numeric parsing or
     * rounding here.
     */
    @SerializedName("InstallmentRate")
    private String installmentRate;

    /**
     * If this is never set, it is sent as false rather than left out.
     */
    @SerializedName("IsDelayed")
    private boolean isDelayed;

    @SerializedName("DelayDeduction")
    private Amount delayDeduction;

    @SerializedName("TotalAmount")
    private Amount totalAmount;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public Amount getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(Amount installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public String getInstallmentRate() {
        return installmentRate;
    }

    public void setInstallmentRate(String installmentRate) {
        this.installmentRate = installmentRate;
    }

    /**
     * Gson reads and writes the isDelayed field directly, so the accessor names here do not affect
     * the IsDelayed JSON key.
     */
    public boolean isDelayed() {
        return isDelayed;
    }

    public void setDelayed(boolean delayed) {
        isDelayed = delayed;
    }

    public Amount getDelayDeduction() {
        return delayDeduction;
    }

    public void setDelayDeduction(Amount delayDeduction) {
        this.delayDeduction = delayDeduction;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getInstallmentNo() {
        return installmentNo;
    }

    public void setInstallmentNo(int installmentNo) {
        this.installmentNo = installmentNo;
    }

    @Override
    public Type getResponseType() {
        // The anonymous subclass keeps the generic argument so the reply is parsed into
        // ConfirmCorpLoanPaymentResponse.
        return new TypeToken<CompositionResponse<ConfirmCorpLoanPaymentResponse>>() {
        }.getType();
    }
}
