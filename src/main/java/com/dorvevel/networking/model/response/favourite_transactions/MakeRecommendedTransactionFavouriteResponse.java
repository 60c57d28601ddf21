/*
 * Holds nothing: any keys in a mapped body are skipped by Gson.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

public class MakeRecommendedTransactionFavouriteResponse {
}
