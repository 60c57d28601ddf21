/*
 * Holds one regular payment order as decoded by Gson: an account and a card, the amount, bill type
 * and company, an identification, the method of payment, the next payment and order entry dates,
 * subscriber number parameters and a payment category. All fields are plain bean properties with
 * paired getters and setters. No rule ties one field to another.
 */
package com.dorvevel.networking.model.fat;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.common.PaymentCategory;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RegularPaymentOrderListModel implements Serializable{
    @SerializedName("Account")
    private Account account;
    @SerializedName("Amount")
    private Amount amount;
    /**
     * Primitive int, so a missing BillType key reads back as 0. companyID below is also an int,
     * while BillInfo holds its company code as a long.
     */
    @SerializedName("BillType")
    private int billType;
    @SerializedName("CompanyID")
    private int companyID;
    @SerializedName("Corporation")
    private String corporation;
    @SerializedName("FieldType")
    private String fieldType;
    @SerializedName("Identification")
    private Identification identification;
    /**
     * Kept as the raw JSON string, not as the MethodOfPayment enum. Code that needs the int code
     * must map this text itself, for example the text Account to getMethodOfPayment() value 1.
     */
    @SerializedName("MethodOfPayment")
    private String methodOfPayment;
    /**
     * Both dates go through the Gson instance's Date handling, so the JSON date format has to
     * match how that instance is set up. Absent keys leave them null.
     */
    @SerializedName("NextPaymentDate")
    private Date nextPaymentDate;
    @SerializedName("OrderEntryDate")
    private Date orderEntryDate;
    /**
     * Same shape as SubscriberNo in BillInfo: a list of Parameter entries that is stored and
     * returned by reference.
     */
    @SerializedName("SubscriberNo")
    private List<Parameter> subscriberNo;
    /**
     * Card, Account and Category are separate object fields. Any of them is null when the JSON
     * leaves it out, so check for null before reading nested values.
     */
    @SerializedName("Card")
    private Card card;
    @SerializedName("Category")
    private PaymentCategory category;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public PaymentCategory getCategory() {
        return category;
    }

    public void setCategory(PaymentCategory category) {
        this.category = category;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public String getMethodOfPayment() {
        return methodOfPayment;
    }

    public void setMethodOfPayment(String methodOfPayment) {
        this.methodOfPayment = methodOfPayment;
    }

    public Date getNextPaymentDate() {
        return nextPaymentDate;
    }

    public void setNextPaymentDate(Date nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public Date getOrderEntryDate() {
        return orderEntryDate;
    }

    public void setOrderEntryDate(Date orderEntryDate) {
        this.orderEntryDate = orderEntryDate;
    }

    public List<Parameter> getSubscriberNo() {
        return subscriberNo;
    }

    public void setSubscriberNo(List<Parameter> subscriberNo) {
        this.subscriberNo = subscriberNo;
    }
}
