/*
 * Reports a Unica event by carrying nine strings: the offer cell, offer and tracking codes, the
 * event name, the button and button reason codes, the interaction point name, and the session and
 * customer parameters. Each is a plain getter and setter pair mapped to a JSON key by
 * SerializedName, with no checks, so any field left unset stays null. getResponseType names
 * CompositionResponse<UnicaPostEventResponse> as the type for reading the reply.
 */
package com.dorvevel.networking.model.request.unica;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.unica.UnicaPostEventResponse;

import java.lang.reflect.Type;

public class UnicaPostEventRequest extends CompositionRequest {
    @SerializedName("OfferCellCode")
    private String offerCellCode;

    @SerializedName("OfferCode")
    private String offerCode;

    /**
     * OfferTrackingCode, OfferCode and OfferCellCode are three separate keys; setting one does not
     * fill the others.
     */
    @SerializedName("OfferTrackingCode")
    private String offerTrackingCode;

    @SerializedName("EventName")
    private String eventName;

    @SerializedName("ButtonCode")
    private String buttonCode;

    @SerializedName("ButtonReasonCode")
    private String buttonReasonCode;

    /**
     * InteractionPointName, SessionParameter and CustomerParameter share their JSON keys with
     * UnicaGetOffersRequest, so a value set on one request keeps the same key on the other.
     */
    @SerializedName("InteractionPointName")
    private String interactionPointName;

    @SerializedName("SessionParameter")
    private String sessionParameter;

    @SerializedName("CustomerParameter")
    private String customerParameter;

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public String getButtonReasonCode() {
        return buttonReasonCode;
    }

    public void setButtonReasonCode(String buttonReasonCode) {
        this.buttonReasonCode = buttonReasonCode;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getInteractionPointName() {
        return interactionPointName;
    }

    public void setInteractionPointName(String interactionPointName) {
        this.interactionPointName = interactionPointName;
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

    public String getOfferTrackingCode() {
        return offerTrackingCode;
    }

    public void setOfferTrackingCode(String offerTrackingCode) {
        this.offerTrackingCode = offerTrackingCode;
    }

    public String getSessionParameter() {
        return sessionParameter;
    }

    public void setSessionParameter(String sessionParameter) {
        this.sessionParameter = sessionParameter;
    }

    public String getCustomerParameter() {
        return customerParameter;
    }

    public void setCustomerParameter(String customerParameter) {
        this.customerParameter = customerParameter;
    }

    @Override
    public Type getResponseType() {
        // A fresh anonymous TypeToken is built on every call; it exists only to capture the
        // generic argument that erasure would otherwise drop.
        return new TypeToken<CompositionResponse<UnicaPostEventResponse>>() {
        }.getType();
    }
}
