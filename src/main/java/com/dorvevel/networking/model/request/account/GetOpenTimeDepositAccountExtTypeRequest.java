/*
 * Adds no request fields. Its one job is to report, through getResponseType, that the reply is a
 * CompositionResponse envelope whose payload is parsed as
 * GetOpenTimeDepositAccountExtTypeResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetOpenTimeDepositAccountExtTypeResponse;

import java.lang.reflect.Type;

/**
 * Model class to make "GetOpenTimeDepositAccountExtType" request.
 *
 */
public class GetOpenTimeDepositAccountExtTypeRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // The empty anonymous subclass lets TypeToken keep the generic argument at runtime despite
        // erasure.
        return new TypeToken<CompositionResponse<GetOpenTimeDepositAccountExtTypeResponse>>() {
        }.getType();
    }
}
