package com.dorvevel.networking.model.request.favourite_transactions;

import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.UpdateFavouriteTransactionResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Saves a changed favourite transaction: its name, description and amount, for the user.
 */
public class UpdateFavouriteTransactionRequest extends CompositionRequest {

    @SerializedName("FavouriteId")
    private Long favouriteId;

    @SerializedName("TransactionAmount")
    private Amount transactionAmount;

    @SerializedName("FavouriteName")
    private String favouriteName;

    @SerializedName("FavouriteDescription")
    private String favouriteDescription;

    @SerializedName("UserId")
    private String userId;

    public Long getFavouriteId() {
        return favouriteId;
    }

    public void setFavouriteId(Long favouriteId) {
        this.favouriteId = favouriteId;
    }

    public Amount getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Amount transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getFavouriteName() {
        return favouriteName;
    }

    public void setFavouriteName(String favouriteName) {
        this.favouriteName = favouriteName;
    }

    public String getFavouriteDescription() {
        return favouriteDescription;
    }

    public void setFavouriteDescription(String favouriteDescription) {
        this.favouriteDescription = favouriteDescription;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateFavouriteTransactionResponse>>() {
        }.getType();
    }
}
