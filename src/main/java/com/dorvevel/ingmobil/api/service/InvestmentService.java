/*
 * Declares two parameterless Retrofit GET calls, for the FX trader auto-hedge duration and the
 * invest account interest options, each parsed into CompositionResponse around its payload once
 * the returned Call runs.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.common.GetInterestOptionsResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.repo.GetFxTraderAutoHedgeDurationResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface InvestmentService {

    @GET("investment/fxtrader/autohedgeduration")
    Call<CompositionResponse<GetFxTraderAutoHedgeDurationResponse>> getAutoHedgeDuration();

    @GET("investment/investaccount/interestoptions")
    Call<CompositionResponse<GetInterestOptionsResponse>> getInterestOptions();
}
