package com.dorvevel.networking.model.request.map;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.map.ListAtmBranchResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * A request body the backend exchanges under these keys; its answer is the map's channel list.
 */
public class ListAtmBranchRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ListAtmBranchResponse>>() {
        }.getType();
    }
}
