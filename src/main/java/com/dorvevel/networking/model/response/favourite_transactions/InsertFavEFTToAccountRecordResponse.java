/*
 * Maps a response with no payload fields; Gson ignores any keys it receives.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

public class InsertFavEFTToAccountRecordResponse {
}
