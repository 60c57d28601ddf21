/*
 * Carries one account activity entry, filled by Gson from the JSON keys named in the
 * @SerializedName annotations and read back through plain getters and setters. The only derived
 * value is the receipt label, built from the nested Receipt and the order number.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.hpl.ActivitiesType;

public class AccountActivityModel {
    @SerializedName("ActivitiesType")
    private ActivitiesType activitiesType;

    @SerializedName("ChannelType")
    private String channelType;

    @SerializedName("Amount")
    private Amount amount;

    @SerializedName("Description1")
    private String description1;

    @SerializedName("Description2")
    private String description2;

    @SerializedName("Receipt")
    private Receipt receipt;

    /**
     * A primitive int, so an activity whose JSON has no ReceiptOrderNumber key keeps 0 rather than
     * null.
     */
    @SerializedName("ReceiptOrderNumber")
    private int receiptOrderNumber;

    @SerializedName("Balance")
    private Amount balance;

    /**
     * Gson matches the JSON key exactly as written here, and the field and accessor names differ
     * from it, so only this annotation links them.
     */
    @SerializedName("isRepetable")
    private boolean mIsRepeatable;

    public ActivitiesType getActivitiesType() {
        return activitiesType;
    }

    public void setActivitiesType(ActivitiesType activitiesType) {
        this.activitiesType = activitiesType;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public int getReceiptOrderNumber() {
        return receiptOrderNumber;
    }

    public void setReceiptOrderNumber(int receiptOrderNumber) {
        this.receiptOrderNumber = receiptOrderNumber;
    }

    public Amount getBalance() {
        return balance;
    }

    public void setBalance(Amount balance) {
        this.balance = balance;
    }

    public boolean isRepeatable() {
        return mIsRepeatable;
    }

    public void setRepeatable(boolean repeatable) {
        mIsRepeatable = repeatable;
    }

    /**
     * Joins the receipt's register string and the order number with a hyphen; for example, a
     * register string of "AB" and order number 7 give "AB-7". The receipt must be set first,
     * because getRegisterString is called on it directly.
     */
    public String getReceiptAndOrderNumberString() {

        return String.format("%s-%s", receipt.getRegisterString(), receiptOrderNumber);
    }
}
