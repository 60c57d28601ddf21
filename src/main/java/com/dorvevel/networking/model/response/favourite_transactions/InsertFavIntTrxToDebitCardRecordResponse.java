/*
 * Declares nothing, so every JSON key sent back is dropped on parsing.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

public class InsertFavIntTrxToDebitCardRecordResponse {
}
