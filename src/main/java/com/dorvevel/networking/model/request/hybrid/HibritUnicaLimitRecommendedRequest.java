/*
 * Request body sending the KMH offer flag, a Unica reference id and an income Amount. It extends
 * CompositionRequest, so its reply is parsed as a CompositionResponse around
 * HibritUnicaLimitRecommendedResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.hybrid.HibritUnicaLimitRecommendedResponse;

import java.lang.reflect.Type;

public class HibritUnicaLimitRecommendedRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<HibritUnicaLimitRecommendedResponse>>() {
        }.getType();
    }

    /**
     * A primitive flag, sent as false unless setKmhOfferAccepted is called.
     */
    @SerializedName("IsKmhOfferAccepted")
    private boolean isKmhOfferAccepted;

    @SerializedName("UnicaReferenceId")
    private String UnicaReferenceId;

    /**
     * Sent under the key Income; the getter and setter pass the same Amount object in and out
     * without copying it.
     */
    @SerializedName("Income")
    private Amount income;

    public Amount getIncome() {
        return income;
    }

    public void setIncome(Amount income) {
        this.income = income;
    }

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
}
