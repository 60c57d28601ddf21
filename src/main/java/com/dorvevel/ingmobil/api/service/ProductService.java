/*
 * Declares two Retrofit GET endpoints, one for the loan list and one that looks up a Bes
 * contribution amount by policy number.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetBesContributionAmountFromPolicyNoResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductService {
	@GET("products/loans")
	Call<CompositionResponse<GetLoanListResponse>> getLoanList();
	
	/**
	 * The policy number is sent as the PolicyNo query parameter. A null argument drops the
	 * parameter from the URL.
	 */
	@GET("products/bescontributionamount")
	Call<CompositionResponse<GetBesContributionAmountFromPolicyNoResponse>> getBesContributionAmountFromPolicyNo(@Query("PolicyNo") String policyNo);
}
