/*
 * Holds a credit card settings response: card type, confirmed limit, email, sending address,
 * statement delivery type, payment date Parameters, and flags for hybrid card, working, contract,
 * address and card-field visibility, auto limit increase and e-commerce. Gson fills each field
 * from its key, next to the inherited header and body. Every field except eCommerce has a getter
 * and a setter; eCommerce is read only, through iseCommerce.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.common.hybrid.StatementDeliveryType;

import java.util.List;

public class HybridSetCreditCardInfoResponse extends HibritResponse {

    @SerializedName("CardType")
    private String cardType;

    /**
     * Primitive double, so an absent key reads as 0.0; the boolean flags below likewise default to
     * false.
     */
    @SerializedName("ConfirmedLimitAmount")
    private double confirmedLimitAmount;

    @SerializedName("IsHybridCard")
    private boolean hybridCard;

    @SerializedName("IsWorking")
    private boolean working;

    @SerializedName("AutoLimitIncrease")
    private boolean autoLimitIncrease;

    /**
     * The field keeps the lower-case e of eCommerce, so its getter is spelled iseCommerce.
     */
    @SerializedName("ECommerce")
    private boolean eCommerce;

    /**
     * Email and SendingAddress are plain strings, null when absent.
     */
    @SerializedName("Email")
    private String email;

    @SerializedName("IsVisibleContract")
    private boolean visibleContract;

    /**
     * Null when missing; setPaymentDateList swaps the whole reference and does not copy the given
     * list.
     */
    @SerializedName("PaymentDateList")
    private List<Parameter> paymentDateList;

    @SerializedName("IsVisibleSendingAddress")
    private boolean visibleSendingAddress;

    @SerializedName("SendingAddress")
    private String sendingAddress;

    /**
     * StatementDeliveryType object, null when the key is absent; the setter replaces it wholesale.
     */
    @SerializedName("StatementDeliveryType")
    private StatementDeliveryType statementDeliveryType;

    /**
     * Unlike the get-info response above, this class also has a setter for this flag.
     */
    @SerializedName("IsVisibleCreditCardFields")
    private boolean visibleCreditCardFields;

    public StatementDeliveryType getStatementDeliveryType() {
        return statementDeliveryType;
    }

    public void setStatementDeliveryType(StatementDeliveryType statementDeliveryType) {
        this.statementDeliveryType = statementDeliveryType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isAutoLimitIncrease() {
        return autoLimitIncrease;
    }

    public void setAutoLimitIncrease(boolean autoLimitIncrease) {
        this.autoLimitIncrease = autoLimitIncrease;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public double getConfirmedLimitAmount() {
        return confirmedLimitAmount;
    }

    public void setConfirmedLimitAmount(double confirmedLimitAmount) {
        this.confirmedLimitAmount = confirmedLimitAmount;
    }

    public boolean isHybridCard() {
        return hybridCard;
    }

    public void setHybridCard(boolean hybridCard) {
        this.hybridCard = hybridCard;
    }

    public boolean isWorking() {
        return working;
    }

    public void setWorking(boolean working) {
        this.working = working;
    }

    public boolean isVisibleContract() {
        return visibleContract;
    }

    public void setVisibleContract(boolean visibleContract) {
        this.visibleContract = visibleContract;
    }

    public List<Parameter> getPaymentDateList() {
        return paymentDateList;
    }

    public void setPaymentDateList(List<Parameter> paymentDateList) {
        this.paymentDateList = paymentDateList;
    }

    public String getSendingAddress() {
        return sendingAddress;
    }

    public void setSendingAddress(String sendingAddress) {
        this.sendingAddress = sendingAddress;
    }

    public boolean isVisibleSendingAddress() {
        return visibleSendingAddress;
    }

    public void setVisibleSendingAddress(boolean visibleSendingAddress) {
        this.visibleSendingAddress = visibleSendingAddress;
    }

    public boolean isVisibleCreditCardFields() {
        return visibleCreditCardFields;
    }

    public void setVisibleCreditCardFields(boolean visibleCreditCardFields) {
        this.visibleCreditCardFields = visibleCreditCardFields;
    }

    /**
     * The only accessor for eCommerce; there is no matching setter.
     */
    public boolean iseCommerce() {
        return eCommerce;
    }
}
