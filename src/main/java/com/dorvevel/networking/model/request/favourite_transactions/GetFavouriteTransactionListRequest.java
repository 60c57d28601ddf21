/*
 * Sends no fields of its own beyond the base request. It only fixes the reply type,
 * CompositionResponse<GetFavouriteTransactionListResponse>, through a TypeToken.
 */
package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.GetFavouriteTransactionListResponse;

import java.lang.reflect.Type;

public class GetFavouriteTransactionListRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetFavouriteTransactionListResponse>>() {
        }.getType();
    }
}
