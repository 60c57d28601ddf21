/*
 * Saves a payment as a named record. It holds the payment company id, a record key, additional
 * info, the amount, a beneficiary type and a TransferRecordEnum, and expects CompositionResponse
 * of InsertPaymentRecordResponse. The two primitive fields are always serialized, so their zero
 * defaults reach the server when unset, while the reference fields can be null.
 */
package com.dorvevel.networking.model.request.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertPaymentRecordResponse;
import com.dorvevel.networking.model.sas.TransferRecordEnum;

import java.lang.reflect.Type;

public class InsertPaymentRecordRequest extends CompositionRequest {
    // region Fields

    @SerializedName("RecordName")
    private String recordName;

    /**
     * Primitive int, so an unset company id is sent as 0 rather than left out.
     */
    @SerializedName("PaymentCompanyId")
    private int paymentCompanyId;

    @SerializedName("RecordKey")
    private String recordKey;

    @SerializedName("AdditionalInfo")
    private String additionalInfo;

    @SerializedName("TransactionAmount")
    private Amount transactionAmount;

    /**
     * Declared short, so only values from -32768 to 32767 fit; an int argument needs an explicit
     * cast, for example setBeneficiaryType((short) 2).
     */
    @SerializedName("BeneficiaryType")
    private short beneficiaryType;

    /**
     * The JSON key repeats the type name TransferRecordEnum, and Gson writes the constant's
     * serialized name under it.
     */
    @SerializedName("TransferRecordEnum")
    private TransferRecordEnum transferRecordEnum;

    // endregion

    // region Getter&Setter

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String aAdditionalInfo) {
        this.additionalInfo = aAdditionalInfo;
    }

    public short getBeneficiaryType() {
        return beneficiaryType;
    }

    public void setBeneficiaryType(short mBeneficiaryType) {
        this.beneficiaryType = mBeneficiaryType;
    }

    public int getPaymentCompanyId() {
        return paymentCompanyId;
    }

    public void setPaymentCompanyId(int mPaymentCompanyId) {
        this.paymentCompanyId = mPaymentCompanyId;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getRecordKey() {
        return recordKey;
    }

    public void setRecordKey(String recordKey) {
        this.recordKey = recordKey;
    }

    public TransferRecordEnum getTransferRecordEnum() {
        return transferRecordEnum;
    }

    public void setTransferRecordEnum(TransferRecordEnum transferRecordEnum) {
        this.transferRecordEnum = transferRecordEnum;
    }

    public Amount getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * Stores the Amount reference itself, so the caller's object and this request share it.
     */
    public void setTransactionAmount(Amount transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    // endregion

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertPaymentRecordResponse>>() {
        }.getType();
    }
}
