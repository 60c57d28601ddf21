/*
 * Builds a Unica offer query from the session and customer strings, the interaction point name, a
 * wanted offer count and a list of SessionRtAttribute entries, each stored under its own JSON key
 * by Gson annotations. getResponseType returns the full generic type
 * CompositionResponse<UnicaGetOffersResponse>, so the parsed reply keeps its typed payload.
 */
package com.dorvevel.networking.model.request.unica;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.camp.SessionRtAttribute;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;

import java.lang.reflect.Type;
import java.util.List;

public class UnicaGetOffersRequest extends CompositionRequest {

    @SerializedName("SessionParameter")
    private String sessionParameter;

    @SerializedName("CustomerParameter")
    private String customerParameter;

    @SerializedName("InteractionPointName")
    private String interactionPointName;

    /**
     * Declared as String, so it goes into JSON as quoted text: setOfferCount("3") produces
     * "OfferCount":"3", not the number 3.
     */
    @SerializedName("OfferCount")
    private String offerCount;

    /**
     * The setter keeps the given list reference, so entries added to that list later also appear
     * on this request.
     */
    @SerializedName("SessionRtAttributeList")
    private List<SessionRtAttribute> sessionRtAttributeList;

    public String getInteractionPointName() {
        return interactionPointName;
    }

    public void setInteractionPointName(String interactionPointName) {
        this.interactionPointName = interactionPointName;
    }

    public String getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(String offerCount) {
        this.offerCount = offerCount;
    }

    public String getSessionParameter() {
        return sessionParameter;
    }

    public void setSessionParameter(String sessionParameter) {
        this.sessionParameter = sessionParameter;
    }

    public List<SessionRtAttribute> getSessionRtAttributeList() {
        return sessionRtAttributeList;
    }

    public void setSessionRtAttributeList(List<SessionRtAttribute> sessionRtAttributeList) {
        this.sessionRtAttributeList = sessionRtAttributeList;
    }

    public String getCustomerParameter() {
        return customerParameter;
    }

    public void setCustomerParameter(String customerParameter) {
        this.customerParameter = customerParameter;
    }

    @Override
    public Type getResponseType() {
        // The anonymous subclass of TypeToken captures the generic argument, which a plain class
        // literal would lose to erasure.
        return new TypeToken<CompositionResponse<UnicaGetOffersResponse>>() {
        }.getType();
    }
}
