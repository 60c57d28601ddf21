/*
 * Holds one account activity row as Gson reads it from JSON: its type and channel, an amount and a
 * balance, two free-text descriptions, the receipt with its number and order number, and the
 * activity and term dates. Every field has a plain getter and setter with no checks, and the class
 * does not implement Serializable. How the two Date fields are parsed depends on the date settings
 * of the Gson instance that reads the JSON.
 */
package com.dorvevel.networking.model.hpl;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.ChannelType;
import com.dorvevel.networking.model.common.Receipt;

import java.util.Date;

/**
 * Item class to hold each item of account activities.
 */
public class AccountActivitiesListItem {

    /**
     * Activities Type
     */
    @SerializedName("ActivitiesType")
    private ActivitiesType activitiesType;

    /**
     * Amount
     */
    @SerializedName("Amount")
    private Amount amount;

    /**
     * Balance
     */
    @SerializedName("Balance")
    private Amount balance;

    /**
     * Channel Type
     */
    @SerializedName("ChannelType")
    private ChannelType channelType;

    /**
     * Date
     */
    @SerializedName("Date")
    private Date date;

    /**
     * Description 1
     */
    @SerializedName("Description1")
    private String description1;

    /**
     * Description 2
     */
    @SerializedName("Description2")
    private String description2;

    /**
     * Receipt
     */
    @SerializedName("Receipt")
    private Receipt receipt;

    /**
     * Receipt Number
     */
    @SerializedName("ReceiptNumber")
    private int receiptNumber;

    /**
     * Receipt Order Number
     */
    @SerializedName("ReceiptOrderNumber")
    private int receiptOrderNumber;

    /**
     * Term Date
     */
    @SerializedName("TermDate")
    private Date termDate;

    /**
     * With Gson's default enum handling the constant is matched by name, so MoneyTransfer or Eft
     * must appear as text; the int code inside the enum is not used for matching, and an unknown
     * name gives null.
     */
    public ActivitiesType getActivitiesType() {
        return activitiesType;
    }

    public void setActivitiesType(ActivitiesType activitiesType) {
        this.activitiesType = activitiesType;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public Amount getBalance() {
        return balance;
    }

    public void setBalance(Amount balance) {
        this.balance = balance;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(ChannelType channelType) {
        this.channelType = channelType;
    }

    /**
     * Returns the stored Date itself, and setDate keeps the caller's instance, so changing that
     * mutable object later also changes this item.
     */
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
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

    /**
     * The receipt number and order number are ints that default to 0 when missing from the JSON,
     * and a JSON value beyond the int range fails to parse.
     */
    public int getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(int receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public int getReceiptOrderNumber() {
        return receiptOrderNumber;
    }

    public void setReceiptOrderNumber(int receiptOrderNumber) {
        this.receiptOrderNumber = receiptOrderNumber;
    }

    public Date getTermDate() {
        return termDate;
    }

    public void setTermDate(Date termDate) {
        this.termDate = termDate;
    }
}
