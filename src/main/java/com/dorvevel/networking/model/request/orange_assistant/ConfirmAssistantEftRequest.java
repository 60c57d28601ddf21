/*
 * Abstract base for the assistant EFT confirm requests. It holds the fields they share under fixed
 * JSON keys: rule, source account, beneficiary identification, amount, explanation, date, transfer
 * source type, the recorded and favourite flags, and payment type. It does not override
 * getResponseType, so that is left to the subclasses, which add a destination IBAN or card. The
 * fields are written only through setters and have no getters, so they are read only when the
 * request is serialized.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.CompositionRequest;

import java.util.Date;

public abstract class ConfirmAssistantEftRequest extends CompositionRequest {

    @SerializedName("Rule")
    private OaRuleModel mRule;
    @SerializedName("FromAccount")
    private Account mFromAccount;
    /**
     * Sent as BeneficiaryIdentification, although the field and its setter drop the Beneficiary
     * part of the name.
     */
    @SerializedName("BeneficiaryIdentification")
    private Identification mIdentification;
    @SerializedName("Amount")
    private Amount mAmount;
    @SerializedName("Explanation")
    private String mExplanation;
    @SerializedName("Date")
    private Date mDate;
    /**
     * A single enum value, serialized under the plural key TransferSourceTypes.
     */
    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum mTransferSourceType;
    @SerializedName("IsRecordedTransfer")
    private boolean mIsRecordedTransfer;
    @SerializedName("IsFavouriteTransaction")
    private boolean mIsFavouriteTransaction;
    @SerializedName("PaymentType")
    private PaymentType mPaymentType;




    public void setRule(OaRuleModel rule) {
        mRule = rule;
    }

    public void setIdentification(Identification identification) {
        mIdentification = identification;
    }

    public void setAmount(Amount amount) {
        mAmount = amount;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public void setExplanation(String explanation) {
        mExplanation = explanation;
    }

    public void setFromAccount(Account fromAccount) {
        mFromAccount = fromAccount;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.mPaymentType = paymentType;
    }
    public void setTransferSourceType(TransferSourceTypesEnum transferSourceType){mTransferSourceType = transferSourceType;}
    /**
     * Both boolean flags default to false when their setters are never called, so false is what
     * gets sent.
     */
    public void setRecordedTransfer(boolean isRecordedTransfer){mIsRecordedTransfer = isRecordedTransfer;}
    public void setFavouriteTransaction(boolean isFavouriteTransaction) {mIsFavouriteTransaction = isFavouriteTransaction;}





}
