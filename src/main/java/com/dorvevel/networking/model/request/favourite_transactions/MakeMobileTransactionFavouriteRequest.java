package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.MakeMobileTransactionFavouriteResponse;

import java.lang.reflect.Type;

/**
 * Saves a finished transaction as a favourite under the name the user typed.
 */
public class MakeMobileTransactionFavouriteRequest extends CompositionRequest {

    @SerializedName("TransactionId")
    private long transactionId;

    @SerializedName("FavouriteName")
    private String favouriteName;

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public void setFavouriteName(String favouriteName) {
        this.favouriteName = favouriteName;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<MakeMobileTransactionFavouriteResponse>>() {}.getType();
    }
}
