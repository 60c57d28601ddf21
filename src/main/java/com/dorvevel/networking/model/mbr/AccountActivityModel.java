/*
 * Holds one account activity row read from JSON: its type and channel as raw strings, the amount,
 * two description lines, the receipt with its order number, and the balance. Every field has a
 * plain getter and setter, and nothing is computed or checked. A key missing from the response
 * leaves its reference field null, or receiptOrderNumber at 0.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Receipt;

public class AccountActivityModel {
    /**
     * Kept as a string, not an enum, so new server values pass through without a mapping change.
     */
    @SerializedName("ActivitiesType")
    private String activitiesType;

    @SerializedName("ChannelType")
    private String channelType;

    @SerializedName("Amount")
    private Amount amount;

    /**
     * Description1 and Description2 are separate fields; nothing here joins them, so the caller
     * decides how to show both.
     */
    @SerializedName("Description1")
    private String description1;

    @SerializedName("Description2")
    private String description2;

    @SerializedName("Receipt")
    private Receipt receipt;

    /**
     * A primitive int, so an absent key reads as 0.
     */
    @SerializedName("ReceiptOrderNumber")
    private int receiptOrderNumber;

    @SerializedName("Balance")
    private Amount balance;

    public String getActivitiesType() {
        return activitiesType;
    }

    public void setActivitiesType(String activitiesType) {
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
}
