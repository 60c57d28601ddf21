/*
 * Fetches the details of one favourite transaction by its id. The reply is parsed as
 * CompositionResponse<GetFavouriteTransactionDetailResponse>, as given by getResponseType.
 */
package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.GetFavouriteTransactionDetailResponse;

import java.lang.reflect.Type;

public class GetFavouriteTransactionDetailRequest extends CompositionRequest {

    /**
     * A primitive long, so a request built without setmFavouriteId sends FavouriteId as 0.
     */
    @SerializedName("FavouriteId")
    private long mFavouriteId;

    public long getmFavouriteId() {
        return mFavouriteId;
    }

    public void setmFavouriteId(long mFavouriteId) {
        this.mFavouriteId = mFavouriteId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetFavouriteTransactionDetailResponse>>() {
        }.getType();
    }
}
