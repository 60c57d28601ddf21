/*
 * Declares a single Retrofit GET with no parameters that fetches the consumer loan application
 * list wrapped in a CompositionResponse.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.common.GetConsumerLoanApplicationListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CalculationToolsService {

    @GET("calculation/consumer")
    Call<CompositionResponse<GetConsumerLoanApplicationListResponse>> getConsumerLoanApplicationList();
}
