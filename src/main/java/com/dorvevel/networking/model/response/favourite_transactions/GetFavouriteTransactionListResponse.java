/*
 * Holds the list of FavouriteTransactionModel entries read from the FavouriteTransactionList key;
 * it stays null when the key is absent.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;

import java.util.ArrayList;

public class GetFavouriteTransactionListResponse {

    /**
     * Package-private, so code in this package can touch it without the accessors.
     */
    @SerializedName("FavouriteTransactionList")
    ArrayList<FavouriteTransactionModel> mTransactionModels;

    public ArrayList<FavouriteTransactionModel> getTransactionModels() {
        return mTransactionModels;
    }

    public void setTransactionModels(ArrayList<FavouriteTransactionModel> transactionModels) {
        this.mTransactionModels = transactionModels;
    }
}
