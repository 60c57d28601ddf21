/*
 * Field-free response type; any JSON body is parsed into an empty object.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

public class InsertFavEFTToCreditCardRecordResponse {
}
