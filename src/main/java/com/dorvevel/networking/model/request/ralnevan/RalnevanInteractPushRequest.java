package com.dorvevel.networking.model.request.ralnevan;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.request.CompositionRequest;

/**
 * Reports what the user did with a campaign push (opened, answered, swiped), with the push's
 * campaign identifiers; the answer carries no payload.
 */
public class RalnevanInteractPushRequest extends CompositionRequest {

    @SerializedName("ResponseCode")
    private String responseCode;

    @SerializedName("SubResponseCode")
    private String subResponseCode;

    @SerializedName("CampaignCode")
    private String campaignCode;

    @SerializedName("CellCode")
    private String cellCode;

    @SerializedName("CustomerNumber")
    private String customerNumber;

    @SerializedName("Id")
    private String id;

    @SerializedName("OfferCode")
    private String offerCode;

    @SerializedName("Source")
    private String source;

    @SerializedName("StatusCode")
    private String statusCode;

    @SerializedName("XId")
    private String xId;

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSubResponseCode(String subResponseCode) {
        this.subResponseCode = subResponseCode;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public void setCellCode(String cellCode) {
        this.cellCode = cellCode;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }
}
