/*
 * Builds the body for confirming an SSI debt payment entirely through its constructor. The
 * constructor stores the account, amount, subscriber number, payment type code, recorded-transfer
 * flag, identification, debt, credit card and accountancy code as given. Nothing in this class
 * changes them afterwards, and Gson writes each field under its annotated key. The reply is typed
 * as CompositionResponse of ConfirmSSIPaymentResponse.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmSSIPaymentResponse;
import com.dorvevel.networking.model.vrg.SSITaxDebt;

import java.lang.reflect.Type;

public class ConfirmSSIDebtPaymentRequest extends CompositionRequest {

    @SerializedName("Account")
    private Account mAccount;
    @SerializedName("Amount")
    private Amount mAmount;
    @SerializedName("SubscriberNo")
    private String mSubscriberNo;
    @SerializedName("PaymentTypeCode")
    private int mPaymentTypeCode;
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;
    @SerializedName("Identification")
    private Identification mIdentification;
    /**
     * The SSITaxDebt goes out under the key "Debt", whatever the Java field is called.
     */
    @SerializedName("Debt")
    private SSITaxDebt mCustomsTaxDebt;
    @SerializedName("CreditCard")
    private Card mCard;
    /**
     * A boxed Integer can be null, while the payment type code is a primitive int that is always
     * sent, as 0 when passed 0.
     */
    @SerializedName("AccountancyCode")
    private Integer mAccountancyCode;

    /**
     * Arguments are stored without any checks, so a null argument is kept as null and the flag and
     * code are written exactly as passed.
     */
    public ConfirmSSIDebtPaymentRequest(Account mAccount, Amount mAmount, String mSubscriberNo,
                                        int mPaymentTypeCode, boolean isRecordedTransfer, Identification mIdentification,
                                        SSITaxDebt mCustomsTaxDebt, Card mCard, Integer accountancyCode) {
        this.mAccount = mAccount;
        this.mAmount = mAmount;
        this.mSubscriberNo = mSubscriberNo;
        this.mPaymentTypeCode = mPaymentTypeCode;
        this.isRecordedTransfer = isRecordedTransfer;
        this.mIdentification = mIdentification;
        this.mCustomsTaxDebt = mCustomsTaxDebt;
        this.mCard = mCard;
        this.mAccountancyCode = accountancyCode;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmSSIPaymentResponse>>() {
        }.getType();
    }
}
