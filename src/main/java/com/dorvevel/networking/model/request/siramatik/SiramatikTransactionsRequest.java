/*
 * Request with no fields of its own for the list of Siramatik transactions. Only getResponseType
 * is added, returning the Type of a CompositionResponse holding SiramatikTransactionsResponse.
 */
package com.dorvevel.networking.model.request.siramatik;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.siramatik.SiramatikTransactionsResponse;

import java.lang.reflect.Type;

public class SiramatikTransactionsRequest extends CompositionRequest {

    public SiramatikTransactionsRequest() {
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<SiramatikTransactionsResponse>>() {
        }.getType();
    }
}
