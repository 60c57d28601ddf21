/*
 * An empty class; mapping a response onto it retains no data at all.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

public class InsertFavMobileTopUpRecordResponse {
}
