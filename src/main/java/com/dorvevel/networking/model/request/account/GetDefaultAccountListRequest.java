/*
 * Request without body fields that exists to name its reply type, a composition response wrapping
 * GetDefaultAccountListResponse, through getResponseType.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetDefaultAccountListResponse;

import java.lang.reflect.Type;

public class GetDefaultAccountListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetDefaultAccountListResponse>>() {
        }.getType();
    }
}
