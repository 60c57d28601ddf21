/*
 * Sends an account, an installment number and a reference number, and names
 * CompositionResponse<ConfirmLoanPaymentResponse> as its reply type; each value is set through its
 * own setter.
 */
package com.dorvevel.networking.model.request.loan;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.loan.ConfirmLoanPaymentResponse;

import java.lang.reflect.Type;

public class ConfirmLoanPaymentRequest extends CompositionRequest {

    @SerializedName("Account")
    private Account account;

    /**
     * A primitive int, so if setInstallmentNumber never runs the JSON still carries
     * InstallmentNumber as 0; no range check is made, so a negative value passes straight through.
     */
    @SerializedName("InstallmentNumber")
    private int installmentNumber;

    /**
     * Null by default; under Gson's default settings a null reference number is left out of the
     * JSON.
     */
    @SerializedName("ReferenceNumber")
    private String referenceNumber;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public int getInstallmentNumber() {
        return installmentNumber;
    }

    public void setInstallmentNumber(int installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmLoanPaymentResponse>>(){}.getType();
    }
}
