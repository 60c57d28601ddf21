/*
 * Declares Retrofit endpoints for listing POS merchants, reading one merchant's details and
 * requesting a merchant report, each wrapped in CompositionResponse.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.pos.GetPosMerchantReportRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.pos.GetPosMerchantDetailResponse;
import com.dorvevel.networking.model.response.pos.GetPosMerchantReportResponse;
import com.dorvevel.networking.model.response.pos.GetPosMerchantsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PosService {
	 
	@GET("pos/merchants")
	Call<CompositionResponse<GetPosMerchantsResponse>> getPosMerchantList();
	
	@GET("pos/merchantdetail")
	Call<CompositionResponse<GetPosMerchantDetailResponse>> getPosMerchantDetail(@Query("MerchantId") String MerchantId);

	/**
	 * The report criteria go in a POST body, unlike the detail lookup, which passes its key in the
	 * query string.
	 */
	@POST("pos/merchantreport")
	Call<CompositionResponse<GetPosMerchantReportResponse>> getPosMerchantReport(@Body GetPosMerchantReportRequest request);
}
