package com.dorvevel.networking.model.response.recorded_transactions;

/**
 * This class has no fields, so Gson drops whatever keys the body carries.
 */
public class InsertMobileTopUpRecordResponse {
}
