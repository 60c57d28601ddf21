/*
 * Declares two Retrofit endpoints for contracts. A GET lists missing contracts and forms, and a
 * POST approves a contract from an ApproveContractRequest body and returns an EmptyResponse
 * payload.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.investment.ApproveContractRequest;
import com.dorvevel.networking.model.request.investment.GetMissingContractListResponse;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ContractService {

    @GET("contract/missing")
    Call<CompositionResponse<GetMissingContractListResponse>> getMissingContractsAndForms();

    @POST("contract/approve")
    Call<CompositionResponse<EmptyResponse>> approveContract(@Body ApproveContractRequest request);
}
