/*
 * Declares no fields, so deserialising a body into it keeps no values.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

public class DeleteFavouriteTransactionResponse {
}
