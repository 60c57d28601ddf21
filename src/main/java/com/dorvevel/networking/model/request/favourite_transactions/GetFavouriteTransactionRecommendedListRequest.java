/*
 * Adds no fields to the base request. It maps the reply to
 * CompositionResponse<GetRecommendedTransactionListResponse>, whose name differs from this
 * request's name.
 */
package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.GetRecommendedTransactionListResponse;

import java.lang.reflect.Type;

public class GetFavouriteTransactionRecommendedListRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetRecommendedTransactionListResponse>>() {
        }.getType();
    }
}
