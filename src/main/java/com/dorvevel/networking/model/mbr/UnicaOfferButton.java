/*
 * Carries one offer button's data for Gson to fill from, or write to, JSON. It implements
 * Serializable so a button can also pass through Java serialization. All state sits in plain
 * fields with matching getters and setters.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnicaOfferButton implements Serializable {
    @SerializedName("ButtonCode")
    private String buttonCode;

    @SerializedName("ButtonName")
    private String buttonName;

    @SerializedName("ButtonOrderName")
    private String buttonOrderName;

    @SerializedName("ButtonReasonCode")
    private String buttonReasonCode;

    @SerializedName("ButtonTarget")
    private String buttonTarget;

    @SerializedName("ButtonType")
    private UnicaOfferButtonType buttonType;

    @SerializedName("NextStepMessage")
    private String nextStepMessage;

    @SerializedName("NextStepTitle")
    private String nextStepTitle;

    /**
     * Primitive long, so a button without a TransactionId key reads 0.
     */
    @SerializedName("TransactionId")
    private long transactionId;

    /**
     * No-arg constructor, which Gson uses when building an instance; every field stays null or 0
     * until set.
     */
    public UnicaOfferButton() {
    }

    /**
     * Sets only the name, through the setter, leaving the other fields null and transactionId at
     * 0.
     */
    public UnicaOfferButton(String buttonName) {
        this.setButtonName(buttonName);
    }

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonOrderName() {
        return buttonOrderName;
    }

    public void setButtonOrderName(String buttonOrderName) {
        this.buttonOrderName = buttonOrderName;
    }

    public String getButtonReasonCode() {
        return buttonReasonCode;
    }

    public void setButtonReasonCode(String buttonReasonCode) {
        this.buttonReasonCode = buttonReasonCode;
    }

    public String getButtonTarget() {
        return buttonTarget;
    }

    public void setButtonTarget(String buttonTarget) {
        this.buttonTarget = buttonTarget;
    }

    public UnicaOfferButtonType getButtonType() {
        return buttonType;
    }

    public void setButtonType(UnicaOfferButtonType buttonType) {
        this.buttonType = buttonType;
    }

    public String getNextStepMessage() {
        return nextStepMessage;
    }

    public void setNextStepMessage(String nextStepMessage) {
        this.nextStepMessage = nextStepMessage;
    }

    public String getNextStepTitle() {
        return nextStepTitle;
    }

    public void setNextStepTitle(String nextStepTitle) {
        this.nextStepTitle = nextStepTitle;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }
}
