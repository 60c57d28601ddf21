/*
 * One card's summary from JSON: the card and a related card, holder, limits, debt, bonus, status,
 * partner id and image URL. Most of its logic is derived flags: a partner check on mPartnerId,
 * product checks on the brand's productCode, role checks on the brand's principle, and state
 * checks on the status enum. Where a part they read can be null, these flags return false instead
 * of throwing, and getCardFullName falls back to an empty string.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class CardModel implements Serializable {
    @SerializedName("Card")
    private Card card;
    @SerializedName("CardHolder")
    private Identification cardHolder;
    @SerializedName("CardLimit")
    private Amount cardLimit;
    @SerializedName("AvailableLimit")
    private Amount availableLimit;
    @SerializedName("CardBrand")
    private CardBrandType cardBrand;
    /**
     * Has a getter but no setter.
     */
    @SerializedName("RelatedCreditCard")
    private Card relatedCreditCard;
    @SerializedName("RemainingDebt")
    private Amount remainingDebt;
    @SerializedName("LastPaymentDate")
    private Date lastPaymentDate;
    @SerializedName("MinimumPayment")
    private Amount minimumPayment;
    @SerializedName("CustomerTotalBonusAmount")
    private Amount totalBonus;
    @SerializedName("LastBalance")
    private Amount lastBalance;
    /**
     * Primitive, so a missing key gives 0 and isPegasus returns false.
     */
    @SerializedName("PartnerId")
    private int mPartnerId;
    @SerializedName("HCEProperty")
    private HCEProperty mHCEProperty;
    @SerializedName("ImageURL")
    private String mImageURL;
    @SerializedName("Status")
    private CardStatus mStatus;

    public HCEProperty getHCEProperty() {
        return mHCEProperty;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Identification getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(Identification cardHolder) {
        this.cardHolder = cardHolder;
    }

    public Amount getCardLimit() {
        return cardLimit;
    }

    public void setCardLimit(Amount cardLimit) {
        this.cardLimit = cardLimit;
    }

    public Amount getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(Amount availableLimit) {
        this.availableLimit = availableLimit;
    }

    public CardBrandType getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(CardBrandType cardBrand) {
        this.cardBrand = cardBrand;
    }

    public Card getRelatedCreditCard() {
        return relatedCreditCard;
    }

    public Date getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(Date lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public Amount getRemainingDebt() {
        return remainingDebt;
    }

    public void setRemainingDebt(Amount remainingDebt) {
        this.remainingDebt = remainingDebt;
    }

    public Amount getMinimumPayment() {
        return minimumPayment;
    }

    public void setMinimumPayment(Amount minimumPayment) {
        this.minimumPayment = minimumPayment;
    }

    public Amount getTotalBonus() {
        return totalBonus;
    }

    public void setTotalBonus(Amount totalBonus) {
        this.totalBonus = totalBonus;
    }

    public Amount getLastBalance() {
        return lastBalance;
    }

    public void setLastBalance(Amount lastBalance) {
        this.lastBalance = lastBalance;
    }

    /**
     * True only when the partner id is exactly 1; any other value, including the default 0, gives
     * false.
     */
    public boolean isPegasus() {
        return mPartnerId == 1;
    }

    public boolean isPegasusVirtual() {
        // Matches either of two product codes; the comparison is case-sensitive, and a null
        // productCode fails both.
        return cardBrand != null && ("BD".equals(cardBrand.getProductCode()) || "PV".equals(cardBrand.getProductCode()));
    }

    public boolean isPegasusPlus() {
        // Each product check compares productCode with its own distinct literal, so a card passes
        // at most one of the product checks.
        return cardBrand != null && "BP".equals(cardBrand.getProductCode());
    }

    public boolean isPegasusPremium() {
        return cardBrand != null && "BR".equals(cardBrand.getProductCode());
    }

    public boolean isPegasusClassic() {
        return cardBrand != null && "BC".equals(cardBrand.getProductCode());
    }

    public boolean isLight() {
        return cardBrand != null && "UC".equals(cardBrand.getProductCode());
    }

    public boolean isPrivate() {
        return cardBrand != null && "BA".equals(cardBrand.getProductCode());
    }

    /**
     * Reads principle, not productCode, so it is independent of isPegasusVirtual; the literals
     * "S", "A" and "E" make the three principle checks mutually exclusive.
     */
    public boolean isVirtual() {
        return cardBrand != null && "S".equals(cardBrand.getPrinciple());
    }

    public boolean isMain() {
        return cardBrand != null && "A".equals(cardBrand.getPrinciple());
    }

    public boolean isExtra() {
        return cardBrand != null && "E".equals(cardBrand.getPrinciple());
    }

    public String getImageURL() {
        return mImageURL;
    }

    public boolean isActive() {
        // With the constant on the left, a null mStatus gives false instead of throwing.
        return CardStatus.Active.equals(mStatus);
    }

    public boolean isTemporaryClosed() {
        return CardStatus.TemporaryClosed.equals(mStatus);
    }

    public boolean isDebitCard() {
        // Needs both a non-null card and a card type equal to DEBITCARD.
        return card != null && CardType.DEBITCARD.equals(card.getCardType());
    }

    public CardStatus getStatus() {
        return mStatus;
    }

    public void setStatus(CardStatus status) {
        mStatus = status;
    }

    public String getCardFullName() {
        // A missing holder gives "" rather than null; otherwise the holder's getFullName result is
        // returned unchanged.
        if (cardHolder == null) {
            return "";
        }
        return cardHolder.getFullName();
    }
}
