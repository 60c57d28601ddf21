/*
 * Gathers a card's full account picture from JSON: security data, limits, spending, debt,
 * statement and payment dates, and bonus totals, each with a getter and a setter. Money values use
 * Amount, except the partner bonus figures, which are plain BigDecimal. Dates are kept as raw
 * strings, so their format is whatever the payload carries and callers must parse them themselves.
 * Unlike CardModel, it does not implement Serializable, so it cannot be stored as a field of a
 * Serializable object.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CardDetail {
    @SerializedName("CVV")
    private String cvv;
    /**
     * Kept as the string received, with no parsing or format check.
     */
    @SerializedName("ExpiryDate")
    private String expiryDate;
    /**
     * Every Amount field is null when its key is absent; nothing here supplies a default.
     */
    @SerializedName("AllSpendingAmount")
    private Amount allSpendingAmount;
    @SerializedName("AvailableLimit")
    private Amount availableLimit;
    /**
     * Capitalised field name; JSON still uses the "Brand" key, and the accessors are getBrand and
     * setBrand.
     */
    @SerializedName("Brand")
    private CardBrandType Brand;
    @SerializedName("FutureSpendingAmount")
    private Amount futureSpendingAmount;
    /**
     * The same Identification type that CardModel uses for its card holder.
     */
    @SerializedName("Identification")
    private Identification identification;
    /**
     * Kept as a string like every date in this class; comparing two such values as strings orders
     * them correctly only if the format happens to sort that way.
     */
    @SerializedName("LastPaymentDate")
    private String lastPaymentDate;
    @SerializedName("LastStatementAmount")
    private Amount lastStatementAmount;
    @SerializedName("LastStatementDate")
    private String lastStatementDate;
    /**
     * The field and its accessors spell "Statetement" while the key spells "Statement"; renaming
     * the field leaves JSON untouched, but renaming the accessors breaks their callers.
     */
    @SerializedName("LastStatementGaveBonus")
    private Amount lastStatetementGaveBonus;
    @SerializedName("LastStatementNetBonus")
    private Amount lastStatementNetBonus;
    @SerializedName("LastStatementUsedBonus")
    private Amount lastStatementUsedBonus;
    @SerializedName("Limit")
    private Amount limit;
    @SerializedName("MinPaymentAmount")
    private Amount minPaymentAmount;
    @SerializedName("NameOnCard")
    private String nameOnCard;
    @SerializedName("NetBonus")
    private Amount netBonus;
    @SerializedName("NextPaymentDate")
    private String nextPaymentDate;
    @SerializedName("NextStatementDate")
    private String nextStatementDate;
    /**
     * The six partner bonus figures are BigDecimal rather than Amount, so a JSON number such as
     * 12.35 keeps its exact digits instead of being rounded as a double would be.
     */
    @SerializedName("PartnerLastStatementGaveBonus")
    private BigDecimal partnerLastStatementGaveBonus;
    @SerializedName("PartnerLastStatementNetBonus")
    private BigDecimal partnerLastStatementNetBonus;
    @SerializedName("PartnerLastStatementUsedBonus")
    private BigDecimal partnerLastStatementUsedBonus;
    @SerializedName("PartnerNetBonus")
    private BigDecimal partnerNetBonus;
    @SerializedName("PartnerTotalGaveBonus")
    private BigDecimal partnerTotalGaveBonus;
    @SerializedName("PartnerTotalUsedBonus")
    private BigDecimal partnerTotalUsedBonus;
    /**
     * Plain string, not checked against any fixed set of product types.
     */
    @SerializedName("ProductType")
    private String productType;
    @SerializedName("RemainingDebt")
    private Amount remainingDebt;
    @SerializedName("TotalGaveBonus")
    private Amount totalGaveBonus;
    @SerializedName("TotalUsedBonus")
    private Amount totalUsedBonus;
    @SerializedName("VirtualLimitActivationDate")
    private String virtualLimitActivationDate;
    @SerializedName("VirtualLimitCancelationDate")
    private String virtualLimitCancelationDate;
    /**
     * Held as text rather than a boolean, so callers must compare its string value.
     */
    @SerializedName("VirtualLimitDateDisplayFlag")
    private String virtualLimitDateDisplayFlag;
    /**
     * Amount-typed, unlike the three virtual-limit date strings above it.
     */
    @SerializedName("VirtualLimitValue")
    private Amount virtualLimitValue;


    /**
     * Every accessor below is a plain pass-through: getters return the field's reference itself,
     * and setters accept null and simply clear the field.
     */
    public Amount getAllSpendingAmount() {
        return allSpendingAmount;
    }

    public void setAllSpendingAmount(Amount allSpendingAmount) {
        this.allSpendingAmount = allSpendingAmount;
    }

    public Amount getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(Amount availableLimit) {
        this.availableLimit = availableLimit;
    }

    public CardBrandType getBrand() {
        return Brand;
    }

    /**
     * The parameter brand and the field Brand differ only in case, which Java treats as distinct
     * names.
     */
    public void setBrand(CardBrandType brand) {
        this.Brand = brand;
    }

    public String getCvv() {
        return cvv;
    }

    /**
     * Accepts any string; nothing checks its length or digits.
     */
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * Stored unparsed, so an invalid expiry string is accepted without error.
     */
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Amount getFutureSpendingAmount() {
        return futureSpendingAmount;
    }

    public void setFutureSpendingAmount(Amount futureSpendingAmount) {
        this.futureSpendingAmount = futureSpendingAmount;
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public Amount getLastStatementAmount() {
        return lastStatementAmount;
    }

    public void setLastStatementAmount(Amount lastStatementAmount) {
        this.lastStatementAmount = lastStatementAmount;
    }

    public String getLastStatementDate() {
        return lastStatementDate;
    }

    public void setLastStatementDate(String lastStatementDate) {
        this.lastStatementDate = lastStatementDate;
    }

    public Amount getLastStatetementGaveBonus() {
        return lastStatetementGaveBonus;
    }

    /**
     * Keeps the field's "Statetement" spelling, so callers must use this exact method name.
     */
    public void setLastStatetementGaveBonus(Amount lastStatetementGaveBonus) {
        this.lastStatetementGaveBonus = lastStatetementGaveBonus;
    }

    public Amount getLastStatementNetBonus() {
        return lastStatementNetBonus;
    }

    public void setLastStatementNetBonus(Amount lastStatementNetBonus) {
        this.lastStatementNetBonus = lastStatementNetBonus;
    }

    public Amount getLastStatementUsedBonus() {
        return lastStatementUsedBonus;
    }

    public void setLastStatementUsedBonus(Amount lastStatementUsedBonus) {
        this.lastStatementUsedBonus = lastStatementUsedBonus;
    }

    public Amount getLimit() {
        return limit;
    }

    /**
     * Sets the total limit only; availableLimit is a separate field, and nothing here keeps the
     * two consistent.
     */
    public void setLimit(Amount limit) {
        this.limit = limit;
    }

    public Amount getMinPaymentAmount() {
        return minPaymentAmount;
    }

    public void setMinPaymentAmount(Amount minPaymentAmount) {
        this.minPaymentAmount = minPaymentAmount;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public Amount getNetBonus() {
        return netBonus;
    }

    public void setNetBonus(Amount netBonus) {
        this.netBonus = netBonus;
    }

    public String getNextPaymentDate() {
        return nextPaymentDate;
    }

    public void setNextPaymentDate(String nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public String getNextStatementDate() {
        return nextStatementDate;
    }

    public void setNextStatementDate(String nextStatementDate) {
        this.nextStatementDate = nextStatementDate;
    }

    public BigDecimal getPartnerLastStatementGaveBonus() {
        return partnerLastStatementGaveBonus;
    }

    /**
     * Takes a BigDecimal directly; an Amount cannot be passed to any of the partner setters.
     */
    public void setPartnerLastStatementGaveBonus(BigDecimal partnerLastStatementGaveBonus) {
        this.partnerLastStatementGaveBonus = partnerLastStatementGaveBonus;
    }

    public BigDecimal getPartnerLastStatementNetBonus() {
        return partnerLastStatementNetBonus;
    }

    public void setPartnerLastStatementNetBonus(BigDecimal partnerLastStatementNetBonus) {
        this.partnerLastStatementNetBonus = partnerLastStatementNetBonus;
    }

    public BigDecimal getPartnerLastStatementUsedBonus() {
        return partnerLastStatementUsedBonus;
    }

    public void setPartnerLastStatementUsedBonus(BigDecimal partnerLastStatementUsedBonus) {
        this.partnerLastStatementUsedBonus = partnerLastStatementUsedBonus;
    }

    public BigDecimal getPartnerNetBonus() {
        return partnerNetBonus;
    }

    public void setPartnerNetBonus(BigDecimal partnerNetBonus) {
        this.partnerNetBonus = partnerNetBonus;
    }

    public BigDecimal getPartnerTotalGaveBonus() {
        return partnerTotalGaveBonus;
    }

    public void setPartnerTotalGaveBonus(BigDecimal partnerTotalGaveBonus) {
        this.partnerTotalGaveBonus = partnerTotalGaveBonus;
    }

    public BigDecimal getPartnerTotalUsedBonus() {
        return partnerTotalUsedBonus;
    }

    public void setPartnerTotalUsedBonus(BigDecimal partnerTotalUsedBonus) {
        this.partnerTotalUsedBonus = partnerTotalUsedBonus;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Amount getRemainingDebt() {
        return remainingDebt;
    }

    /**
     * Replaces the debt value; no other field is recalculated from it.
     */
    public void setRemainingDebt(Amount remainingDebt) {
        this.remainingDebt = remainingDebt;
    }

    public Amount getTotalGaveBonus() {
        return totalGaveBonus;
    }

    public void setTotalGaveBonus(Amount totalGaveBonus) {
        this.totalGaveBonus = totalGaveBonus;
    }

    public Amount getTotalUsedBonus() {
        return totalUsedBonus;
    }

    public void setTotalUsedBonus(Amount totalUsedBonus) {
        this.totalUsedBonus = totalUsedBonus;
    }

    /**
     * Returns the raw date string; a null result means the key was missing.
     */
    public String getVirtualLimitActivationDate() {
        return virtualLimitActivationDate;
    }

    public void setVirtualLimitActivationDate(String virtualLimitActivationDate) {
        this.virtualLimitActivationDate = virtualLimitActivationDate;
    }

    public String getVirtualLimitCancelationDate() {
        return virtualLimitCancelationDate;
    }

    public void setVirtualLimitCancelationDate(String virtualLimitCancelationDate) {
        this.virtualLimitCancelationDate = virtualLimitCancelationDate;
    }

    public String getVirtualLimitDateDisplayFlag() {
        return virtualLimitDateDisplayFlag;
    }

    public void setVirtualLimitDateDisplayFlag(String virtualLimitDateDisplayFlag) {
        this.virtualLimitDateDisplayFlag = virtualLimitDateDisplayFlag;
    }

    public Amount getVirtualLimitValue() {
        return virtualLimitValue;
    }

    /**
     * Last accessor pair; as with the rest, the getter hands back the held reference, not a copy.
     */
    public void setVirtualLimitValue(Amount virtualLimitValue) {
        this.virtualLimitValue = virtualLimitValue;
    }
}
