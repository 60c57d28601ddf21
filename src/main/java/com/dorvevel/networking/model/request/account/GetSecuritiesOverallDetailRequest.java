/*
 * Field-less request model whose only behaviour is to give the reply type: a CompositionResponse
 * wrapping GetSecuritiesOverallDetailResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetSecuritiesOverallDetailResponse;

import java.lang.reflect.Type;

/**
 * Model class to make "GetSecuritiesOverallDetail" request.
 *
 */
public class GetSecuritiesOverallDetailRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // A new TypeToken is built on each call, and the returned Type carries the full
        // parameterized form, not just the raw envelope class.
        return new TypeToken<CompositionResponse<GetSecuritiesOverallDetailResponse>>() {
        }.getType();
    }
}
