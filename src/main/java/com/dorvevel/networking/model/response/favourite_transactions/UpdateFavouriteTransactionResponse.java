/*
 * Field-less response class; deserialisation produces an instance carrying no information.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

public class UpdateFavouriteTransactionResponse {
}
