/*
 * No fields are declared, so parsed bodies leave no readable values.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

public class MakeMobileTransactionFavouriteResponse {
}
