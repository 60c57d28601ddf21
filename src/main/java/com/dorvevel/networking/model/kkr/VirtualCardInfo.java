/*
 * Holds the JSON view of a virtual card: balances, spending, payment and statement dates, limit
 * dates, and the linked credit card with its limit and current amount. Gson fills the fields
 * through @SerializedName, and every field has a plain getter and setter with no checks or derived
 * values. All dates are kept as raw Strings, so no date parsing happens here and the server's text
 * format passes straight to callers. The class does not implement Serializable, unlike the
 * statement models next to it, so Java serialization of an instance fails with
 * NotSerializableException.
 */
package com.dorvevel.networking.model.kkr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardBrandType;
import com.dorvevel.networking.model.common.Identification;

public class VirtualCardInfo {

    @SerializedName("StatementDate")
    private String statementDate;

    @SerializedName("AwaitingProvision")
    private Amount awaitingProvision;

    @SerializedName("Brand")
    private CardBrandType brand;

    /**
     * A primitive, so a missing key reads as 0 and can't be told apart from a real 0.
     */
    @SerializedName("PartnerId")
    private int partnerId;

    @SerializedName("PartnerName")
    private String partnerName;

    /**
     * The JSON key is "AvailableLimit" but the field and its accessors are named currentBalance.
     * Code that looks for an available-limit getter must use getCurrentBalance.
     */
    @SerializedName("AvailableLimit")
    private Amount currentBalance;

    @SerializedName("LastBalance")
    private Amount lastBalance;

    @SerializedName("LastPaymentDate")
    private String lastPaymentDate;

    @SerializedName("Identification")
    private Identification identification;

    @SerializedName("FutureSpending")
    private Amount futureSpending;

    @SerializedName("CurrentSpending")
    private Amount currentSpending;

    @SerializedName("MinimumPayment")
    private Amount minimumPayment;

    /**
     * Its getter and setter repeat the field's spelling, so renaming the field means renaming both
     * accessors, while the JSON key stays "NextLastPaymentDate".
     */
    @SerializedName("NextLastPaymentDate")
    private String nextLastPaymnetDate;

    @SerializedName("NextStatementDate")
    private String nextStatementDate;

    @SerializedName("OrgPrinciple")
    private String orgPrinciple;

    /**
     * Both this and validFlag are opaque strings. Nothing here maps them to an enum or checks
     * their values.
     */
    @SerializedName("StatusCode")
    private String statusCode;

    @SerializedName("ValidFlag")
    private String validFlag;

    /**
     * The field starts with a capital letter. The setter parameter differs only in case, so the
     * assignment needs no "this." to reach the field.
     */
    @SerializedName("LimitActivationDate")
    private String LimitActivationDate;

    @SerializedName("LimitCanselationDate")
    private String LimitCanselationDate;

    /**
     * This card and the limit and current amounts in the next two fields come from separate keys.
     * Nothing here checks that they agree.
     */
    @SerializedName("RelatedCreditCard")
    private Card RelatedCreditCard;

    @SerializedName("RelatedCreditCardLimit")
    private Amount RelatedCreditCardLimit;

    @SerializedName("RelatedCreditCardCurrent")
    private Amount RelatedCreditCardCurrent;

    @SerializedName("Card")
	private Card card;

    /**
     * Gson builds the object through this no-argument constructor, so each reference field stays
     * null and partnerId stays 0 until a matching key sets it.
     */
    public VirtualCardInfo() {
    }

    public CardBrandType getBrand() {
        return brand;
    }

    public void setBrand(CardBrandType brand) {
        this.brand = brand;
    }

    public Amount getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(Amount currentBalance) {
        this.currentBalance = currentBalance;
    }

    public Amount getLastBalance() {
        return lastBalance;
    }

    public void setLastBalance(Amount lastBalance) {
        this.lastBalance = lastBalance;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public Amount getFutureSpending() {
        return futureSpending;
    }

    public void setFutureSpending(Amount futureSpending) {
        this.futureSpending = futureSpending;
    }

    public Amount getCurrentSpending() {
        return currentSpending;
    }

    public void setCurrentSpending(Amount currentSpending) {
        this.currentSpending = currentSpending;
    }

    public Amount getMinimumPayment() {
        return minimumPayment;
    }

    public void setMinimumPayment(Amount minimumPayment) {
        this.minimumPayment = minimumPayment;
    }

    public String getNextLastPaymnetDate() {
        return nextLastPaymnetDate;
    }

    public void setNextLastPaymnetDate(String nextLastPaymnetDate) {
        this.nextLastPaymnetDate = nextLastPaymnetDate;
    }

    public String getNextStatementDate() {
        return nextStatementDate;
    }

    public void setNextStatementDate(String nextStatementDate) {
        this.nextStatementDate = nextStatementDate;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public String getOrgPrinciple() {
        return orgPrinciple;
    }

    public void setOrgPrinciple(String orgPrinciple) {
        this.orgPrinciple = orgPrinciple;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(String validFlag) {
        this.validFlag = validFlag;
    }

    public Amount getAwaitingProvision() {
        return awaitingProvision;
    }

    public void setAwaitingProvision(Amount awaitingProvision) {
        this.awaitingProvision = awaitingProvision;
    }

    public String getLimitActivationDate() {
        return LimitActivationDate;
    }

    public void setLimitActivationDate(String limitActivationDate) {
        LimitActivationDate = limitActivationDate;
    }

    public String getLimitCanselationDate() {
        return LimitCanselationDate;
    }

    public void setLimitCanselationDate(String limitCanselationDate) {
        LimitCanselationDate = limitCanselationDate;
    }

    public Card getRelatedCreditCard() {
        return RelatedCreditCard;
    }

    public void setRelatedCreditCard(Card relatedCreditCard) {
        RelatedCreditCard = relatedCreditCard;
    }

    public Amount getRelatedCreditCardLimit() {
        return RelatedCreditCardLimit;
    }

    public void setRelatedCreditCardLimit(Amount relatedCreditCardLimit) {
        RelatedCreditCardLimit = relatedCreditCardLimit;
    }

    public Amount getRelatedCreditCardCurrent() {
        return RelatedCreditCardCurrent;
    }

    public void setRelatedCreditCardCurrent(Amount relatedCreditCardCurrent) {
        RelatedCreditCardCurrent = relatedCreditCardCurrent;
    }

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}
    
}
