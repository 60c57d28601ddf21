/*
 * Collects what is needed to confirm a bill payment: the source account or credit card, the bill
 * info and chosen bill, the amount, the identification, and flags for recorded and favourite
 * transactions. Callers fill it through setters, Gson writes each field under its annotated key,
 * and getResponseType names ConfirmBillPaymentResponse as the reply body. Because it implements
 * Serializable, the object can also go through Java serialization, provided every field type is
 * serializable as well.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.fat.Bill;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmBillPaymentResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Java serialization throws NotSerializableException if any non-transient field holds an object
 * whose class is not Serializable. Account, BillInfoModel, Bill, Amount, Identification and Card
 * therefore have to be Serializable for this to work.
 */
public class ConfirmBillPaymentRequest extends CompositionRequest implements Serializable {
    @SerializedName("FromAccount")
    private Account fromAccount;
    @SerializedName("BillInfo")
    private BillInfoModel billInfo;
    @SerializedName("SelectedBill")
    private Bill selectedBill;
    @SerializedName("Amount")
    private Amount amount;
    /**
     * Primitive flags default to false, so an unset flag is sent as false and cannot be told apart
     * from an explicit false.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;
    /**
     * Unset, this is 0 and is still written into the body.
     */
    @SerializedName("RecordKey")
    private int recordKey;
    @SerializedName("Identification")
    private Identification identification;
    @SerializedName("CreditCard")
    private Card creditCard;

    @SerializedName("IsFavouriteTransaction")
    private boolean isFavouriteTransaction;

    public Account getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public BillInfoModel getBillInfo() {
        return billInfo;
    }

    public void setBillInfo(BillInfoModel billInfo) {
        this.billInfo = billInfo;
    }

    public Bill getSelectedBill() {
        return selectedBill;
    }

    public void setSelectedBill(Bill selectedBill) {
        this.selectedBill = selectedBill;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public boolean isRecordedTransfer() {
        return isRecordedTransfer;
    }

    /**
     * Gson reads the field, not this setter, so the key stays "IsRecordedTransfer" whatever the
     * accessor is called.
     */
    public void setIsRecordedTransfer(boolean recordedTransfer) {
        isRecordedTransfer = recordedTransfer;
    }

    public int getRecordKey() {
        return recordKey;
    }

    public void setRecordKey(int recordKey) {
        this.recordKey = recordKey;
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public Card getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(Card creditCard) {
        this.creditCard = creditCard;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmBillPaymentResponse>>() {
        }.getType();
    }

    public boolean isFavouriteTransaction() {
        return isFavouriteTransaction;
    }

    public void setFavouriteTransaction(boolean favouriteTransaction) {
        isFavouriteTransaction = favouriteTransaction;
    }
}
