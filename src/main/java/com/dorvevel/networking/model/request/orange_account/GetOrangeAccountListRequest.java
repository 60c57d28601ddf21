/*
 * Request with no fields of its own; its only member gives the reply type, a CompositionResponse
 * wrapping GetOrangeAccountListResponse.
 */
package com.dorvevel.networking.model.request.orange_account;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_account.GetOrangeAccountListResponse;

import java.lang.reflect.Type;

public class GetOrangeAccountListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // A new Type object is built on every call.
        return new TypeToken<CompositionResponse<GetOrangeAccountListResponse>>() {
        }.getType();
    }
}
