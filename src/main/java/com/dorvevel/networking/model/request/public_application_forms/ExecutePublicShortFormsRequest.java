/*
 * Builds the body of a public short application form. It holds a keyword, a phone number, an
 * identity number string, a preferred card type, a branch and an SMS campaign code, each
 * serialized by Gson under its annotated key. The reply is parsed as a CompositionResponse
 * wrapping ExecutePublicShortFormsResponse. Fields left unset stay null, and Gson leaves null
 * fields out of the JSON unless the Gson instance enables serializeNulls.
 */
package com.dorvevel.networking.model.request.public_application_forms;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.bkr.CardProductType;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.public_application_forms.ExecutePublicShortFormsResponse;

import java.lang.reflect.Type;

public class ExecutePublicShortFormsRequest extends CompositionRequest {
    @SerializedName("Keyword")
    private String keyword;

    /**
     * A PhoneNumber object, so it goes out as a nested JSON object under Gsm, not as a plain
     * string.
     */
    @SerializedName("Gsm")
    private PhoneNumber gsm;

    @SerializedName("Tckn")
    private String tckn;

    @SerializedName("PreferredCardType")
    private CardProductType preferredCardType;

    /**
     * Branch is also written as a nested object.
     */
    @SerializedName("Branch")
    private Branch branch;

    @SerializedName("SmsCampaignCode")
    private String smsCampaignCode;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public PhoneNumber getGsm() {
        return gsm;
    }

    public void setGsm(PhoneNumber gsm) {
        // Stores the caller's reference. Changes made to that PhoneNumber before serialization
        // show up in the request body.
        this.gsm = gsm;
    }

    public String getTckn() {
        return tckn;
    }

    public void setTckn(String tckn) {
        this.tckn = tckn;
    }

    public CardProductType getPreferredCardType() {
        return preferredCardType;
    }

    public void setPreferredCardType(CardProductType preferredCardType) {
        this.preferredCardType = preferredCardType;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        // Like the other object setters, this keeps the reference passed in.
        this.branch = branch;
    }

    public String getSmsCampaignCode() {
        return smsCampaignCode;
    }

    public void setSmsCampaignCode(String smsCampaignCode) {
        this.smsCampaignCode = smsCampaignCode;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecutePublicShortFormsResponse>>(){}.getType();
    }
}
