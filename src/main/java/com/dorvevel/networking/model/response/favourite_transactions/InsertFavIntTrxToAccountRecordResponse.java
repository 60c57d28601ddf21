/*
 * Empty type: a body mapped onto it yields an object with no state.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

public class InsertFavIntTrxToAccountRecordResponse {
}
