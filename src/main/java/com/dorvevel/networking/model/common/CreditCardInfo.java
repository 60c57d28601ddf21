/*
 * A Gson-mapped snapshot of one card account. It holds the Card, partner data, status text, a
 * visibility flag, limits and balances as Amount, a brand, holder identification, and statement
 * and payment dates as raw strings. Every field has a plain getter and setter with no checks and
 * no derived values. Unlike eight of the twelve classes alongside it, it is not Serializable, so
 * Java serialization of it, or of any object holding it, fails.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class CreditCardInfo {
    @SerializedName("Card")
    private Card card;

    /**
     * An int, so an absent PartnerId reads as 0.
     */
    @SerializedName("PartnerId")
    private int partnerId;

    @SerializedName("PartnerName")
    private String partnerName;

    /**
     * StatusCode and ValidFlag are kept as text, so any test on them compares strings. Gson does
     * not turn them into booleans.
     */
    @SerializedName("StatusCode")
    private String statusCode;

    @SerializedName("ValidFlag")
    private String validFlag;

    /**
     * A primitive boolean, so the card reads as not visible when the key is absent.
     */
    @SerializedName("Visible")
    private boolean visible;

    /**
     * The Amount fields stay null when the server omits their keys. Nothing here relates the
     * limit, the available limit, pending provisions and spending to one another.
     */
    @SerializedName("AvailableLimit")
    private Amount availableLimit;

    @SerializedName("AwaitingProvision")
    private Amount awaitingProvision;

    /**
     * Gson reads a brand value that matches no constant name or annotation as null.
     */
    @SerializedName("Brand")
    private CardBrandType brand;

    @SerializedName("CurrentSpending")
    private Amount currentSpending;

    @SerializedName("CustomerTotalBonusAmount")
    private Amount customerTotalBonusAmount;

    @SerializedName("FutureSpending")
    private Amount futureSpending;

    /**
     * Identification is stored as received, and may be null.
     */
    @SerializedName("Identification")
    private Identification identification;

    @SerializedName("LastBalance")
    private Amount lastBalance;

    /**
     * The payment and statement dates below are all raw strings in whatever format the JSON uses.
     */
    @SerializedName("LastPaymentDate")
    private String lastPaymentDate;

    @SerializedName("Limit")
    private Amount limit;

    @SerializedName("MinimumPayment")
    private Amount minimumPayment;

    /**
     * The field and its accessors are spelled nextLastPaymnetDate, while the JSON key is
     * NextLastPaymentDate. Only the key matters for parsing.
     */
    @SerializedName("NextLastPaymentDate")
    private String nextLastPaymnetDate;

    @SerializedName("NextStatementDate")
    private String nextStatementDate;

    /**
     * Kept as an uninterpreted string.
     */
    @SerializedName("OrgPrinciple")
    private String orgPrinciple;

    @SerializedName("RemainingDebt")
    private Amount remainingDebt;

    @SerializedName("StatementDate")
    private String statementDate;

    /**
     * A String rather than a boolean, so the class leaves interpreting its text to whoever reads
     * it.
     */
    @SerializedName("CanApplyforHCE")
    private String canApplyforHCE;

    public Card getCard() {
        return card;
    }

    public void setCard(Card value) {
        this.card = value;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int value) {
        this.partnerId = value;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String value) {
        this.partnerName = value;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String value) {
        this.statusCode = value;
    }

    public String getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(String value) {
        this.validFlag = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public Amount getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(Amount value) {
        this.availableLimit = value;
    }

    public Amount getAwaitingProvision() {
        return awaitingProvision;
    }

    public void setAwaitingProvision(Amount value) {
        this.awaitingProvision = value;
    }

    public CardBrandType getBrand() {
        return brand;
    }

    public void setBrand(CardBrandType value) {
        this.brand = value;
    }

    public Amount getCurrentSpending() {
        return currentSpending;
    }

    public void setCurrentSpending(Amount value) {
        this.currentSpending = value;
    }

    public Amount getCustomerTotalBonusAmount() {
        return customerTotalBonusAmount;
    }

    public void setCustomerTotalBonusAmount(Amount value) {
        this.customerTotalBonusAmount = value;
    }

    public Amount getFutureSpending() {
        return futureSpending;
    }

    public void setFutureSpending(Amount value) {
        this.futureSpending = value;
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification value) {
        this.identification = value;
    }

    public Amount getLastBalance() {
        return lastBalance;
    }

    public void setLastBalance(Amount value) {
        this.lastBalance = value;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(String value) {
        this.lastPaymentDate = value;
    }

    public Amount getLimit() {
        return limit;
    }

    public void setLimit(Amount value) {
        this.limit = value;
    }

    public Amount getMinimumPayment() {
        return minimumPayment;
    }

    public void setMinimumPayment(Amount value) {
        this.minimumPayment = value;
    }

    /**
     * The accessors keep the field's spelling, so callers must use getNextLastPaymnetDate and
     * setNextLastPaymnetDate.
     */
    public String getNextLastPaymnetDate() {
        return nextLastPaymnetDate;
    }

    public void setNextLastPaymnetDate(String value) {
        this.nextLastPaymnetDate = value;
    }

    public String getNextStatementDate() {
        return nextStatementDate;
    }

    public void setNextStatementDate(String value) {
        this.nextStatementDate = value;
    }

    public String getOrgPrinciple() {
        return orgPrinciple;
    }

    public void setOrgPrinciple(String value) {
        this.orgPrinciple = value;
    }

    public Amount getRemainingDebt() {
        return remainingDebt;
    }

    public void setRemainingDebt(Amount value) {
        this.remainingDebt = value;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(String value) {
        this.statementDate = value;
    }

    public String getCanApplyforHCE() {
        return canApplyforHCE;
    }

    /**
     * Unlike the other setters, this one takes a parameter named after the field. The this
     * qualifier is what makes the assignment target the field.
     */
    public void setCanApplyforHCE(String canApplyforHCE) {
        this.canApplyforHCE = canApplyforHCE;
    }
}
