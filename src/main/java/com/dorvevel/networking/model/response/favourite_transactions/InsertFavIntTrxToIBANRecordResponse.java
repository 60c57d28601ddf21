/*
 * Contains no fields; whatever the server returns is discarded when mapped to it.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

public class InsertFavIntTrxToIBANRecordResponse {
}
