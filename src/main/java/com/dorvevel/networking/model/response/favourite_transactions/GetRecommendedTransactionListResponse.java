/*
 * Holds the RecommendedTransactionModel entries sent under RecommendedTransactionList, null when
 * that key is absent.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.RecommendedTransactionModel;

import java.util.ArrayList;

public class GetRecommendedTransactionListResponse {


    /**
     * The getter hands out this same list, so edits by one caller are seen by all.
     */
    @SerializedName("RecommendedTransactionList")
    private ArrayList<RecommendedTransactionModel> recommendedTransactionModels;

    public ArrayList<RecommendedTransactionModel> getRecommendedTransactionModels() {
        return recommendedTransactionModels;
    }

    public void setRecommendedTransactionModels(ArrayList<RecommendedTransactionModel> recommendedTransactionModels) {
        this.recommendedTransactionModels = recommendedTransactionModels;
    }
}
