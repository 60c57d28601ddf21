/*
 * Request model with no body fields that names CompositionResponse of
 * GetVisibleAccountsTotalBalanceResponse as the type its reply is read into.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetVisibleAccountsTotalBalanceResponse;

import java.lang.reflect.Type;

/**
 * Model class to make "GetVisibleAccountsTotalBalance" request.
 *
 */
public class GetVisibleAccountsTotalBalanceRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // The TypeToken constructor is protected, so the trailing {} subclass is required; it also
        // keeps the generic argument.
        return new TypeToken<CompositionResponse<GetVisibleAccountsTotalBalanceResponse>>() {}.getType();
    }
}
