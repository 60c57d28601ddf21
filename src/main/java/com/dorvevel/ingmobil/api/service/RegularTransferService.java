/*
 * Declares two Retrofit POST endpoints under regulartransfer that return a regular transfer's
 * details and an info message, each wrapped in CompositionResponse.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.regular_transfer.GetRegularMoneyTransferInfoMessageRequest;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularMoneyTransferInfoMessageResponse;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularTransferDetailRequest;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularTransferDetailResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegularTransferService {
    /**
     * Both lookups use POST with a typed request body, so their inputs are not visible in the URL.
     */
    @POST("regulartransfer/detail")
    Call<CompositionResponse<GetRegularTransferDetailResponse>> getRegularTransferDetail(@Body GetRegularTransferDetailRequest request);

    @POST("regulartransfer/message")
    Call<CompositionResponse<GetRegularMoneyTransferInfoMessageResponse>> getRegularTransferInfoMessage(@Body GetRegularMoneyTransferInfoMessageRequest request);
}
