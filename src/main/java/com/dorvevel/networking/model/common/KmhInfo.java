/*
 * Holds the details of one KMH record as Gson fills them from JSON: the linked Account, several
 * Amount figures, two Receipt objects and a few numeric codes, each bound to its @SerializedName
 * key. Its getter and setter pairs only store and return these values, with no checking or
 * arithmetic between them.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes the nested Account, Amount and Receipt objects too, so any non-null
 * one must be Serializable or writeObject throws NotSerializableException.
 */
public class KmhInfo implements Serializable {
    @SerializedName("Account")
    private Account account;
    @SerializedName("KmhAmount")
    private Amount kmhAmount;
    /**
     * Bound to the JSON key KmhLimmit exactly as spelled, not KmhLimit; changing the annotation
     * text would leave this field null for responses that use that key.
     */
    @SerializedName("KmhLimmit")
    private Amount kmhLimit;
    /**
     * A primitive long, so an absent KMHReference reads as 0; the int fields kmhType, ktOrder and
     * tktOrder likewise default to 0.
     */
    @SerializedName("KMHReference")
    private long kmhReference;
    @SerializedName("KmhTotalOutstandingBalance")
    private Amount kmhTotalOutstandingBalance;
    @SerializedName("KmhType")
    private int kmhType;
    @SerializedName("KTOrder")
    private int ktOrder;
    @SerializedName("MTBalance")
    private Amount mtBalance;
    /**
     * receipt and takenReceipt share the Receipt type but come from different keys, Receipt and
     * TakenReceipt, and are set independently.
     */
    @SerializedName("Receipt")
    private Receipt receipt;
    @SerializedName("TakenReceipt")
    private Receipt takenReceipt;
    @SerializedName("TKTOrder")
    private int tktOrder;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Amount getKmhAmount() {
        return kmhAmount;
    }

    public void setKmhAmount(Amount kmhAmount) {
        this.kmhAmount = kmhAmount;
    }

    public Amount getKmhLimit() {
        return kmhLimit;
    }

    public void setKmhLimit(Amount kmhLimit) {
        this.kmhLimit = kmhLimit;
    }

    public long getKmhReference() {
        return kmhReference;
    }

    public void setKmhReference(long kmhReference) {
        this.kmhReference = kmhReference;
    }

    public Amount getKmhTotalOutstandingBalance() {
        return kmhTotalOutstandingBalance;
    }

    public void setKmhTotalOutstandingBalance(Amount kmhTotalOutstandingBalance) {
        this.kmhTotalOutstandingBalance = kmhTotalOutstandingBalance;
    }

    public int getKmhType() {
        return kmhType;
    }

    public void setKmhType(int kmhType) {
        this.kmhType = kmhType;
    }

    public int getKtOrder() {
        return ktOrder;
    }

    public void setKtOrder(int ktOrder) {
        this.ktOrder = ktOrder;
    }

    public Amount getMtBalance() {
        return mtBalance;
    }

    public void setMtBalance(Amount mtBalance) {
        this.mtBalance = mtBalance;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public Receipt getTakenReceipt() {
        return takenReceipt;
    }

    public void setTakenReceipt(Receipt takenReceipt) {
        this.takenReceipt = takenReceipt;
    }

    public int getTktOrder() {
        return tktOrder;
    }

    public void setTktOrder(int tktOrder) {
        this.tktOrder = tktOrder;
    }
}
