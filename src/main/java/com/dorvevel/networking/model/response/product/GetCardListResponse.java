/*
 * Groups every card list returned in one response, each under its own JSON key, plus two Amount
 * totals. Gson fills the fields by key name; a missing key leaves its field null rather than an
 * empty list, so callers should check each getter's result. Setters store the passed reference as
 * is, and no method keeps the totals in step with the lists.
 */
package com.dorvevel.networking.model.response.product;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CreditCardInfo;
import com.dorvevel.networking.model.common.DebitCardInfo;
import com.dorvevel.networking.model.kkr.VirtualCardInfo;

import java.util.List;

public class GetCardListResponse {

    /**
     * Closed credit cards arrive under their own key, separate from the CreditCards list; the same
     * CreditCardInfo type serves both of them and the HCECards list.
     */
    @SerializedName("ClosedCreditCards")
    private List<CreditCardInfo> closedCreditCards;

    @SerializedName("CreditCards")
    private List<CreditCardInfo> creditCards;

    @SerializedName("CreditCardTotalBalance")
    private Amount creditCardTotalBalance;

    @SerializedName("DebitCards")
    private List<DebitCardInfo> debitCards;

    @SerializedName("HCECards")
    private List<CreditCardInfo> hCECards;

    @SerializedName("VirtualCards")
    private List<VirtualCardInfo> virtualCards;

    @SerializedName("TotalUSDAmount")
    private Amount totalUSDAmount;

    public List<CreditCardInfo> getClosedCreditCards() {
        return closedCreditCards;
    }

    public void setClosedCreditCards(List<CreditCardInfo> closedCreditCards) {
        this.closedCreditCards = closedCreditCards;
    }

    public List<CreditCardInfo> getCreditCards() {
        return creditCards;
    }

    public void setCreditCards(List<CreditCardInfo> creditCards) {
        this.creditCards = creditCards;
    }

    public Amount getCreditCardTotalBalance() {
        return creditCardTotalBalance;
    }

    public void setCreditCardTotalBalance(Amount creditCardTotalBalance) {
        this.creditCardTotalBalance = creditCardTotalBalance;
    }

    public List<DebitCardInfo> getDebitCards() {
        return debitCards;
    }

    public void setDebitCards(List<DebitCardInfo> debitCards) {
        this.debitCards = debitCards;
    }

    /**
     * Accessor names follow the field name hCECards, giving gethCECards and sethCECards; renaming
     * them changes the public API but not the JSON key, which comes from the annotation.
     */
    public List<CreditCardInfo> gethCECards() {
        return hCECards;
    }

    public void sethCECards(List<CreditCardInfo> hCECards) {
        this.hCECards = hCECards;
    }

    public List<VirtualCardInfo> getVirtualCards() {
        return virtualCards;
    }

    public void setVirtualCards(List<VirtualCardInfo> virtualCards) {
        this.virtualCards = virtualCards;
    }

    public Amount getTotalUSDAmount() {
        return totalUSDAmount;
    }

    public void setTotalUSDAmount(Amount totalUSDAmount) {
        this.totalUSDAmount = totalUSDAmount;
    }
}
