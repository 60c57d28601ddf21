/*
 * Request for the document list that sends only a token and reads its reply as HibritResponse
 * wrapping HibritGetDocumentListResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritGetDocumentListResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

public class HibritGetDocumentListRequest extends HibritRequest {
    /**
     * Stays null until setToken is called; under Gson's default settings a null token is left out
     * of the body.
     */
    @SerializedName("Token")
    private String Token;

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritGetDocumentListResponse>>() {}.getType();
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
