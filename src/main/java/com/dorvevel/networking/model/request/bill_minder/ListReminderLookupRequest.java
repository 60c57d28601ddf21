package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.LookupType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

/**
 * Asks for one list of reminder options; the lookup type says which.
 */
public class ListReminderLookupRequest extends CompositionRequest {

    @SerializedName("LookupType")
    private LookupType lookupType;

    public void setLookupType(LookupType lookupType) {
        this.lookupType = lookupType;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ListReminderLookupResponse>>() {
        }.getType();
    }
}
