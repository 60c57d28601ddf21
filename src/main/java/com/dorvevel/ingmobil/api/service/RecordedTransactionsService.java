/*
 * Declares Retrofit endpoints that list recorded transactions by transfer type and insert a money
 * transfer record. Insertion is split into separate execute and confirm POST calls.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.common.ConfirmInsertMoneyTransferRecordRequest;
import com.dorvevel.networking.model.common.ConfirmInsertMoneyTransferRecordResponse;
import com.dorvevel.networking.model.common.ExecuteInsertMoneyTransferRecordRequest;
import com.dorvevel.networking.model.common.ExecuteInsertMoneyTransferRecordResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedTransactionListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RecordedTransactionsService {
	/**
	 * transactionType is sent as the TransferType query parameter. Retrofit omits it when the
	 * argument is null, so the request then reaches record/list with no filter parameter.
	 */
	@GET("record/list")
	Call<CompositionResponse<GetRecordedTransactionListResponse>> getRecordedList(@Query("TransferType") String transactionType);

    /**
     * Confirm and execute use distinct request and response types. This interface does not pass
     * data from one call to the other, so the caller links them.
     */
    @POST("record/insertmoneytransfer/confirm")
    Call<CompositionResponse<ConfirmInsertMoneyTransferRecordResponse>> confirmInsertMoneyTransfer(@Body ConfirmInsertMoneyTransferRecordRequest request);

    @POST("record/insertmoneytransfer/execute")
    Call<CompositionResponse<ExecuteInsertMoneyTransferRecordResponse>> executeInsertMoneyTransfer(@Body ExecuteInsertMoneyTransferRecordRequest request);
}
