/*
 * Request body for credit card settings: statement delivery and email, automatic limit increase,
 * card type, the confirmed limit, a payment date, statement ticket details, an upgrade or
 * downgrade choice, consent and additional card flags, plus a token. Its reply is read as a
 * HibritResponse around HybridSetCreditCardInfoResponse. Only some fields have getters; the rest
 * are written by setters and leave the object only through serialization under their
 * @SerializedName keys.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.hybrid.StatementDeliveryType;
import com.dorvevel.networking.model.mbr.CreditCardTypeEnum;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HybridSetCreditCardInfoResponse;

import java.lang.reflect.Type;

public class HybridSetCreditCardInfoRequest extends HibritRequest {

    @SerializedName("Email")
    private String email;

    @SerializedName("StatementDeliveryType")
    private StatementDeliveryType statementDeliveryType;

    /**
     * The primitive booleans and the double below are sent as false or 0 when never set, so an
     * unset value cannot be told apart from a chosen false or zero.
     */
    @SerializedName("AutoLimitIncrease")
    private boolean autoLimitIncrease;

    /**
     * The card type goes out twice: as this plain String and as the CreditCardTypeEnum under
     * CardTypeDesc. Each has its own setter, and nothing here ties the two together.
     */
    @SerializedName("CardType")
    private String cardType;

    @SerializedName("Token")
    private String Token;

    /**
     * Takes a primitive double, so null cannot be stored; the limit is sent as given, with no
     * range check.
     */
    @SerializedName("ConfirmedLimitAmount")
    private double confirmedLimitAmount;

    @SerializedName("IsHybridCard")
    private boolean hybridCard;

    /**
     * This date and the ticket date and amounts below are Strings, so their format is whatever the
     * caller passes; no parsing or checks happen here.
     */
    @SerializedName("PaymentDate")
    private String paymentDate;

    /**
     * The statement ticket group has a flag, a campaign flag and number, a date, an amount and a
     * punishment amount. Each is set on its own, with no check that they agree.
     */
    @SerializedName("StatementTicketFlag")
    private boolean statementTicketFlag;

    @SerializedName("StatementTicketCampaignFlag")
    private boolean statementTicketCampaignFlag;

    @SerializedName("StatementTicketCampaignNo")
    private String statementTicketCampaignNo;

    @SerializedName("StatementTicketDate")
    private String statementTicketDate;

    @SerializedName("StatementTicketAmount")
    private String statementTicketAmount;

    @SerializedName("StatementTicketPunishmentAmount")
    private String StatementTicketPunishmentAmount;

    @SerializedName("UpgradeDowngradeFlag")
    private boolean upgradeDowngradeFlag;

    @SerializedName("UpgradeDowngradeCode")
    private String upgradeDowngradeCode;

    @SerializedName("CardTypeDesc")
    private CreditCardTypeEnum cardTypeDesc;

    /**
     * The Java field name differs from its JSON key Consent; only its setter writes it and no
     * getter reads it.
     */
    @SerializedName("Consent")
    private boolean pegasusDisclaimer;

    @SerializedName("ConnectedAddCardFlag")
    private boolean connectedAddCardFlag;

    @SerializedName("UpgradeDowngradeAddCardFlag")
    private boolean upgradeDowngradeAddCardFlag;


    /**
     * Written by two setters, setECommerce and seteCommerce, which do the same thing, so either
     * spelling sets the ECommerce key.
     */
    @SerializedName("ECommerce")
    private boolean eCommerce;


    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HybridSetCreditCardInfoResponse>>() {
        }.getType();
    }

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

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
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

    public void setECommerce(boolean eCommerce) {
        this.eCommerce = eCommerce;
    }

    public void setPegasusDisclaimer(boolean pegasusDisclaimer) {
        this.pegasusDisclaimer = pegasusDisclaimer;
    }

    public void setUpgradeDowngradeAddCardFlag(boolean upgradeDowngradeAddCardFlag) {
        this.upgradeDowngradeAddCardFlag = upgradeDowngradeAddCardFlag;
    }

    public void setStatementTicketFlag(boolean statementTicketFlag) {
        this.statementTicketFlag = statementTicketFlag;
    }

    /**
     * Same effect as setECommerce above.
     */
    public void seteCommerce(boolean eCommerce) {
        this.eCommerce = eCommerce;
    }

    public void setUpgradeDowngradeFlag(boolean upgradeDowngradeFlag) {
        this.upgradeDowngradeFlag = upgradeDowngradeFlag;
    }

    public void setUpgradeDowngradeCode(String upgradeDowngradeCode) {
        this.upgradeDowngradeCode = upgradeDowngradeCode;
    }

    public void setStatementTicketCampaignNo(String statementTicketCampaignNo) {
        this.statementTicketCampaignNo = statementTicketCampaignNo;
    }

    public void setStatementTicketDate(String statementTicketDate) {
        this.statementTicketDate = statementTicketDate;
    }

    public void setStatementTicketAmount(String statementTicketAmount) {
        this.statementTicketAmount = statementTicketAmount;
    }

    public void setStatementTicketPunishmentAmount(String statementTicketPunishmentAmount) {
        StatementTicketPunishmentAmount = statementTicketPunishmentAmount;
    }

    public void setCardTypeDesc(CreditCardTypeEnum cardTypeDesc) {
        this.cardTypeDesc = cardTypeDesc;
    }

    public void setConnectedAddCardFlag(boolean connectedAddCardFlag) {
        this.connectedAddCardFlag = connectedAddCardFlag;
    }

    public void setStatementTicketCampaignFlag(boolean statementTicketCampaignFlag) {
        this.statementTicketCampaignFlag = statementTicketCampaignFlag;
    }
}
