/*
 * Sends one CampaignDefinitionID string and expects a CompositionResponse wrapping EmptyResponse,
 * so a caller learns only what the envelope itself carries.
 */
package com.dorvevel.networking.model.request.unica;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class UnicaFundBundledCreateRequest extends CompositionRequest {

    /**
     * The m prefix belongs only to the Java field name; the JSON key stays CampaignDefinitionID
     * because of the annotation.
     */
    @SerializedName("CampaignDefinitionID")
    private String mCampaignDefinitionID;

    public String getCampaignDefinitionID() {
        return mCampaignDefinitionID;
    }

    public void setCampaignDefinitionID(String campaignDefinitionID) {
        mCampaignDefinitionID = campaignDefinitionID;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<EmptyResponse>>() {
        }.getType();
    }
}
