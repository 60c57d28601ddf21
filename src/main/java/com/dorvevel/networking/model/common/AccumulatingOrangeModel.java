/*
 * Carries one money-accumulation order read by Gson, combining the amount and schedule, the
 * accounts and card involved and a contact email, each field filled from the JSON key in its
 * SerializedName. Methods are plain accessors with no validation or derived values, so any rules
 * on the values lie with whoever fills or reads them.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class AccumulatingOrangeModel implements Serializable {
    @SerializedName("AccumulationEndDate")
    private Date mAccumulationEndDate;
    /**
     * Validity period and period plan are kept as raw strings, not parsed into durations or enums.
     */
    @SerializedName("AccumulationOrderValidityPeriod")
    private String mAccumulationOrderValidityPeriod;
    @SerializedName("AccumulationPeriodPlan")
    private String mAccumulationPeriodPlan;
    @SerializedName("AccumulationStartDate")
    private Date mAccumulationStartDate;
    @SerializedName("Amount")
    private Amount mAmount;
    /**
     * Like every object field here, the card stays null when its JSON key is absent.
     */
    @SerializedName("CreditCard")
    private Card mCreditCard;
    @SerializedName("Email")
    private Email mEmail;
    /**
     * Source types stay one raw string; nothing here splits or checks it.
     */
    @SerializedName("MoneyAccumulatingSourceTypes")
    private String mMoneyAccumulatingSourceTypes;
    /**
     * Order number, payment day and reference id are primitive ints, so a missing JSON key reads
     * as 0 and cannot be told apart from a sent 0.
     */
    @SerializedName("OrderNo")
    private int mOrderNo;
    @SerializedName("PaymentDay")
    private int mPaymentDay;
    /**
     * Primary and secondary accounts share the Account type; nothing here relates or orders them.
     */
    @SerializedName("PrimaryAccount")
    private Account mPrimaryAccount;
    @SerializedName("ReferenceId")
    private int mReferenceId;
    @SerializedName("SecondaryAccount")
    private Account mSecondaryAccount;

    /**
     * @return int
     */
    public int getReferenceId() {
        return mReferenceId;
    }

    /**
     * @param mReferenceId int
     */
    public void setReferenceId(int mReferenceId) {
        // The parameter shares the field's m-prefixed name, so this. is required; without it the
        // assignment would only write to the parameter.
        this.mReferenceId = mReferenceId;
    }

    /**
     * @return int
     */
    public int getOrderNo() {
        return mOrderNo;
    }

    /**
     * @param mOrderNo int
     */
    public void setOrderNo(int mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    /**
     * @return String
     */
    public String getMoneyAccumulatingSourceTypes() {
        return mMoneyAccumulatingSourceTypes;
    }

    /**
     * @param mMoneyAccumulatingSourceTypes mMoneyAccumulatingSourceTypes
     */
    public void setMoneyAccumulatingSourceTypes(String mMoneyAccumulatingSourceTypes) {
        this.mMoneyAccumulatingSourceTypes = mMoneyAccumulatingSourceTypes;
    }

    /**
     * @return Account
     */
    public Account getPrimaryAccount() {
        return mPrimaryAccount;
    }

    /**
     * @param mPrimaryAccount mPrimaryAccount
     */
    public void setPrimaryAccount(Account mPrimaryAccount) {
        this.mPrimaryAccount = mPrimaryAccount;
    }

    /**
     * @return Account
     */
    public Account getSecondaryAccount() {
        return mSecondaryAccount;
    }

    /**
     * @param mSecondaryAccount mSecondaryAccount
     */
    public void setSecondaryAccount(Account mSecondaryAccount) {
        this.mSecondaryAccount = mSecondaryAccount;
    }

    /**
     * @return Card
     */
    public Card getCreditCard() {
        return mCreditCard;
    }

    /**
     * @param mCreditCard mCreditCard
     */
    public void setCreditCard(Card mCreditCard) {
        this.mCreditCard = mCreditCard;
    }

    /**
     * @return Amount
     */
    public Amount getAmount() {
        return mAmount;
    }

    /**
     * @param mAmount mAmount
     */
    public void setAmount(Amount mAmount) {
        this.mAmount = mAmount;
    }

    /**
     * @return java.util.Date
     */
    public Date getAccumulationStartDate() {
        return mAccumulationStartDate;
    }

    /**
     * @param mAccumulationStartDate mAccumulationStartDate
     */
    public void setAccumulationStartDate(Date mAccumulationStartDate) {
        this.mAccumulationStartDate = mAccumulationStartDate;
    }

    /**
     * @return java.util.Date
     */
    public Date getAccumulationEndDate() {
        return mAccumulationEndDate;
    }

    /**
     * @param mAccumulationEndDate mAccumulationEndDate
     */
    public void setAccumulationEndDate(Date mAccumulationEndDate) {
        this.mAccumulationEndDate = mAccumulationEndDate;
    }

    /**
     * @return String
     */
    public String getAccumulationPeriodPlan() {
        return mAccumulationPeriodPlan;
    }

    /**
     * @param mAccumulationPeriodPlan mAccumulationPeriodPlan
     */
    public void setAccumulationPeriodPlan(String mAccumulationPeriodPlan) {
        this.mAccumulationPeriodPlan = mAccumulationPeriodPlan;
    }

    /**
     * @return String
     */
    public String getAccumulationOrderValidityPeriod() {
        return mAccumulationOrderValidityPeriod;
    }

    /**
     * @param mAccumulationOrderValidityPeriod mAccumulationOrderValidityPeriod
     */
    public void setAccumulationOrderValidityPeriod(String mAccumulationOrderValidityPeriod) {
        this.mAccumulationOrderValidityPeriod = mAccumulationOrderValidityPeriod;
    }

    /**
     * @return int
     */
    public int getPaymentDay() {
        // Stored as given; any int, including 0 or values above 31, is kept without adjustment.
        return mPaymentDay;
    }

    /**
     * @param mPaymentDay mPaymentDay
     */
    public void setPaymentDay(int mPaymentDay) {
        this.mPaymentDay = mPaymentDay;
    }

    /**
     * @return Email
     */
    public Email getEmail() {
        return mEmail;
    }

    /**
     * @param mEmail mEmail
     */
    public void setEmail(Email mEmail) {
        this.mEmail = mEmail;
    }

}
