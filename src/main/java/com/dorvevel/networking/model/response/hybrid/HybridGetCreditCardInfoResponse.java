/*
 * Holds credit card settings read from a JSON response: card type, confirmed limit, email, sending
 * address, statement delivery type, payment date Parameters, and boolean flags for visibility,
 * limit increase, upgrade or downgrade, and statement ticket campaigns. Gson fills each field from
 * its SerializedName key, next to the inherited header and body. Card type, limit, email, address,
 * delivery type, payment dates and the hybrid, working, contract, address-visibility and
 * auto-increase flags have setters. The fields from IsVisibleCreditCardFields onward have only
 * getters.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.common.hybrid.StatementDeliveryType;

import java.util.List;

public class HybridGetCreditCardInfoResponse extends HibritResponse {

    @SerializedName("CardType")
    private String cardType;

    /**
     * Primitive double: a missing key gives 0.0, so a zero limit cannot be told apart from an
     * absent one.
     */
    @SerializedName("ConfirmedLimitAmount")
    private double confirmedLimitAmount;

    /**
     * Field names drop the Is prefix of their JSON keys; the getters are isHybridCard, isWorking
     * and so on.
     */
    @SerializedName("IsHybridCard")
    private boolean hybridCard;

    @SerializedName("IsWorking")
    private boolean working;

    @SerializedName("AutoLimitIncrease")
    private boolean autoLimitIncrease;

    @SerializedName("ECommerce")
    private boolean eCommerce;

    @SerializedName("Email")
    private String email;

    @SerializedName("IsVisibleContract")
    private boolean visibleContract;

    /**
     * Null when the key is absent; the setter replaces the list reference rather than its
     * contents.
     */
    @SerializedName("PaymentDateList")
    private List<Parameter> paymentDateList;

    @SerializedName("IsVisibleSendingAddress")
    private boolean visibleSendingAddress;

    @SerializedName("SendingAddress")
    private String sendingAddress;

    @SerializedName("StatementDeliveryType")
    private StatementDeliveryType statementDeliveryType;

    @SerializedName("IsVisibleCreditCardFields")
    private boolean visibleCreditCardFields;

    @SerializedName("ConnectedAddCardFlag")
    private boolean connectedAddCardFlag;

    @SerializedName("UpgradeDowngradeFlag")
    private boolean upgradeDowngradeFlag;

    /**
     * String code sent next to UpgradeDowngradeFlag; the two are read separately and not checked
     * against each other.
     */
    @SerializedName("UpgradeDowngradeCode")
    private String upgradeDowngradeCode;

    /**
     * Bound to the StatementTicketFlag key although the field name differs; it belongs with the
     * StatementTicket fields below.
     */
    @SerializedName("StatementTicketFlag")
    private boolean pegasusPromiseTicket;

    /**
     * The campaign number, date, amount and punishment amount are all kept as raw strings, so any
     * number or date parsing is left to the caller.
     */
    @SerializedName("StatementTicketCampaignNo")
    private String statementTicketCampaignNo;

    @SerializedName("StatementTicketDate")
    private String statementTicketDate;

    @SerializedName("StatementTicketAmount")
    private String statementTicketAmount;

    /**
     * Capitalised field name, unlike its neighbours; getStatementTicketPunishmentAmount reads it.
     */
    @SerializedName("StatementTicketPunishmentAmount")
    private String StatementTicketPunishmentAmount;

    @SerializedName("StatementTicketCampaignFlag")
    private boolean statementTicketCampaignFlag;

    /**
     * The JSON key IsVisibleStatementDeliveryType is stored as receiptDeliveryTypeFlag and read
     * with isReceiptDeliveryTypeFlag, so search by key, not by field name.
     */
    @SerializedName("IsVisibleStatementDeliveryType")
    private boolean receiptDeliveryTypeFlag;

    public StatementDeliveryType getStatementDeliveryType() {
        return statementDeliveryType;
    }

    /**
     * Setters overwrite values parsed from the response; nothing here keeps them in step with the
     * other fields.
     */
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

    public boolean isConnectedAddCardFlag() {
        return connectedAddCardFlag;
    }

    public boolean isUpgradeDowngradeFlag() {
        return upgradeDowngradeFlag;
    }

    public String getUpgradeDowngradeCode() {
        return upgradeDowngradeCode;
    }

    public boolean isPegasusPromiseTicket() {
        return pegasusPromiseTicket;
    }

    public String getStatementTicketCampaignNo() {
        return statementTicketCampaignNo;
    }

    public String getStatementTicketDate() {
        return statementTicketDate;
    }

    public String getStatementTicketAmount() {
        return statementTicketAmount;
    }

    public String getStatementTicketPunishmentAmount() {
        return StatementTicketPunishmentAmount;
    }

    public boolean isStatementTicketCampaignFlag() {
        return statementTicketCampaignFlag;
    }

    public boolean isReceiptDeliveryTypeFlag() {
        return receiptDeliveryTypeFlag;
    }
}
