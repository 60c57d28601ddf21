/*
 * Holds one offer as it arrives in JSON from the network layer. Each field is filled from the key
 * in its SerializedName annotation, so renaming a Java field has no effect on parsing, but editing
 * an annotation string changes which key is read. Most fields have a getter and setter. Nine
 * fields have only a getter, so only deserialization fills them. Serializing an instance with Java
 * serialization also serializes the buttons list, so that succeeds only if its elements are
 * serializable.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UnicaOfferModel implements Serializable {

    /**
     * The list is stored and returned as the same reference, so a caller that edits the list
     * returned by getButtons edits this model. It is null when the JSON has no Buttons key.
     */
    @SerializedName("Buttons")
    private List<UnicaOfferButton> buttons;
    /**
     * As a primitive, this flag reads false when the key is absent. No setter exists, so only
     * deserialization can make it true.
     */
    @SerializedName("IsFatcaCrs")
    private boolean isFatcaCrs;
    @SerializedName("OfferCellCode")
    private String offerCellCode;
    @SerializedName("OfferCode")
    private String offerCode;
    @SerializedName("OfferDetailMessage")
    private String offerDetailMessage;
    @SerializedName("OfferDetailName")
    private String offerDetailName;
    @SerializedName("OfferDetailTitle")
    private String offerDetailTitle;
    /**
     * Start and end dates stay raw strings. Nothing here parses or compares them, so a caller that
     * needs real dates must parse them itself.
     */
    @SerializedName("OfferEndDate")
    private String offerEndDate;
    @SerializedName("OfferImageUrl")
    private String offerImageUrl;
    @SerializedName("OfferMessage")
    private String offerMessage;
    @SerializedName("OfferStartDate")
    private String offerStartDate;
    @SerializedName("OfferSubMessage")
    private String offerSubMessage;
    @SerializedName("OfferTitle")
    private String offerTitle;
    @SerializedName("OfferTrackingCode")
    private String offerTrackingCode;
    @SerializedName("OfferType")
    private String offerType;
    /**
     * The Java field names with an m prefix do not affect parsing, because the annotation's key
     * decides what is read. Outside code reaches this one through getOptionalImageUrl.
     */
    @SerializedName("OptionalImageUrl")
    private String mMOptionalImageUrl;
    @SerializedName("UnicaReferenceId")
    private String mUnicaReferenceId;
    @SerializedName("HtmlContent")
    private String mHtmlContent;
    /**
     * The risk percentage and the balance fields are kept as text. This class does no number
     * parsing, so any arithmetic needs a conversion by the caller.
     */
    @SerializedName("RiskLevelPercentage")
    private String mRiskLevelPercentage;
    @SerializedName("ReceiveAccountBalance")
    private String mReceiveAccountBalance;
    @SerializedName("AccountBalance")
    private String mAccountBalance;
    @SerializedName("AccountName")
    private String mAccountName;
    @SerializedName("CompanyID")
    private String mCompanyId;
    @SerializedName("CampaignDefinitionId")
    private String mCampaignDefinitionId;
    @SerializedName("PackageCode")
    private String packageCode;

    /**
     * Besides the JSON key, this setter is the only way to fill the reference id, for example to
     * attach one to a model built by hand.
     */
    public void setUnicaReferenceId(String unicaReferenceId) {
        mUnicaReferenceId = unicaReferenceId;
    }

    /**
     * Gson uses this no-arg constructor when it creates an instance. There are no field
     * initializers, so every key missing from the JSON leaves null, or false for the flag.
     */
    public UnicaOfferModel() {
    }

    public List<UnicaOfferButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<UnicaOfferButton> buttons) {
        this.buttons = buttons;
    }

    public String getOfferCellCode() {
        return offerCellCode;
    }

    public void setOfferCellCode(String offerCellCode) {
        this.offerCellCode = offerCellCode;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getOfferDetailMessage() {
        return offerDetailMessage;
    }

    public void setOfferDetailMessage(String offerDetailMessage) {
        this.offerDetailMessage = offerDetailMessage;
    }

    public String getOfferDetailName() {
        return offerDetailName;
    }

    public void setOfferDetailName(String offerDetailName) {
        this.offerDetailName = offerDetailName;
    }

    public String getOfferDetailTitle() {
        return offerDetailTitle;
    }

    public void setOfferDetailTitle(String offerDetailTitle) {
        this.offerDetailTitle = offerDetailTitle;
    }

    public String getOfferEndDate() {
        return offerEndDate;
    }

    public void setOfferEndDate(String offerEndDate) {
        this.offerEndDate = offerEndDate;
    }

    public String getOfferImageUrl() {
        return offerImageUrl;
    }

    public void setOfferImageUrl(String offerImageUrl) {
        this.offerImageUrl = offerImageUrl;
    }

    public String getOfferMessage() {
        return offerMessage;
    }

    public void setOfferMessage(String offerMessage) {
        this.offerMessage = offerMessage;
    }

    public String getOfferStartDate() {
        return offerStartDate;
    }

    public void setOfferStartDate(String offerStartDate) {
        this.offerStartDate = offerStartDate;
    }

    public String getOfferSubMessage() {
        return offerSubMessage;
    }

    public void setOfferSubMessage(String offerSubMessage) {
        this.offerSubMessage = offerSubMessage;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getOfferTrackingCode() {
        return offerTrackingCode;
    }

    public void setOfferTrackingCode(String offerTrackingCode) {
        this.offerTrackingCode = offerTrackingCode;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    /**
     * None of the getters from here to the end has a matching setter, except getCompanyId, so
     * their values come only from the JSON.
     */
    public String getOptionalImageUrl() {
        return mMOptionalImageUrl;
    }

    public String getUnicaReferenceId() {
        return mUnicaReferenceId;
    }

    public String getHtmlContent() {
        return mHtmlContent;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public void setCompanyId(String companyID) {
        mCompanyId = companyID;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public String getAccountBalance() {
        return mAccountBalance;
    }

    public String getRiskLevelPercentage() {
        return mRiskLevelPercentage;
    }

    public String getReceiveAccountBalance() {
        return mReceiveAccountBalance;
    }

    public String getCampaignDefinitionId() {
        return mCampaignDefinitionId;
    }

    public boolean isFatcaCrs() {
        return isFatcaCrs;
    }

    public String getPackageCode() {
        return packageCode;
    }
}
