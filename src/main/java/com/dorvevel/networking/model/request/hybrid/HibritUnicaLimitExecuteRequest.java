/*
 * Request body sending whether the KMH offer was accepted, a Unica reference id and the customer's
 * response. Unlike the Hibrit requests it extends CompositionRequest, so its reply is parsed as a
 * CompositionResponse around HibritUnicaLimitExecuteResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.hybrid.HibritUnicaLimitExecuteResponse;

import java.lang.reflect.Type;

public class HibritUnicaLimitExecuteRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<HibritUnicaLimitExecuteResponse>>() {
        }.getType();
    }

    /**
     * Both flags in this class are primitives, so they are sent as false unless set, and the JSON
     * cannot express an unanswered value.
     */
    @SerializedName("IsKmhOfferAccepted")
    private boolean isKmhOfferAccepted;

    /**
     * The only field here that can be left null.
     */
    @SerializedName("UnicaReferenceId")
    private String UnicaReferenceId;

    @SerializedName("CustomerResponse")
    private boolean customerResponse;

    public boolean isKmhOfferAccepted() {
        return isKmhOfferAccepted;
    }

    public void setKmhOfferAccepted(boolean kmhOfferAccepted) {
        this.isKmhOfferAccepted = kmhOfferAccepted;
    }

    public String getUnicaReferenceId() {
        return UnicaReferenceId;
    }

    public void setUnicaReferenceId(String unicaReferenceId) {
        this.UnicaReferenceId = unicaReferenceId;
    }

    public boolean isCustomerResponse() {
        return customerResponse;
    }

    public void setCustomerResponse(boolean customerResponse) {
        this.customerResponse = customerResponse;
    }
}
