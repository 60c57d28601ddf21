/*
 * Request body carrying a token and two product lists, selected and recommended, with the reply
 * read as a HibritResponse around HibritSetProductListResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.hybrid.Product;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HibritSetProductListResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HibritSetProductListRequest extends HibritRequest {

    @SerializedName("Token")
    private String Token;

    @SerializedName("SelectedList")
    private List<Product> SelectedList;

    @SerializedName("RecommendedList")
    private List<Product> RecommendedList;

    public void setToken(String token) {
        Token = token;
    }

    public String getToken() {
        return Token;
    }

    /**
     * The list reference is stored as passed, so changes the caller makes to that list before
     * serialization still appear in the JSON.
     */
    public void setSelectedList(List<Product> selectedList) {
        SelectedList = selectedList;
    }

    public void setRecommendedList(List<Product> recommendedList) {
        RecommendedList = recommendedList;
    }

    @Override
    public Type getResponseType() {
        // Captured through an anonymous TypeToken so the generic argument survives erasure.
        return new TypeToken<HibritResponse<HibritSetProductListResponse>>() {
        }.getType();
    }
}
