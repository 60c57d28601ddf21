/*
 * Has no members; deserialising into it skips every key in the body.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

public class InsertFavEFTToIBANRecordResponse {
}
