/*
 * Declares no fields beyond those of CompositionRequest; its only behavior is to name
 * CompositionResponse<GetChequeListResponse> as the type its reply is read into.
 */
package com.dorvevel.networking.model.request.cheque;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.cheque.GetChequeListResponse;

import java.lang.reflect.Type;

public class GetChequeListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetChequeListResponse>>() {
        }.getType();
    }
}
