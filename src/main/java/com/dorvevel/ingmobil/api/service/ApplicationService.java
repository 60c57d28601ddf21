/*
 * Declares Retrofit endpoints for app-level data: info texts, contracts, version check, language,
 * currencies, and customer and investment frame contracts. Each method only builds a Call, which
 * is sent when the caller runs execute or enqueue on it. Its path is resolved against the Retrofit
 * base URL, and each reply is parsed into a CompositionResponse.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.common.GetNewInvestmentAccountFrameResponse;
import com.dorvevel.networking.model.common.PostNewInvestmentAccountFrameRequest;
import com.dorvevel.networking.model.request.application.AddUserContractVersionRequest;
import com.dorvevel.networking.model.request.investment.GetInvestmentFrameContractResponse;
import com.dorvevel.networking.model.request.investment.PostInvestmentFrameContractRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.AddUserContractVersionResponse;
import com.dorvevel.networking.model.response.application.CheckApplicationVersionResponse;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.currency.GetCurrencyResponse;
import com.dorvevel.networking.model.response.info.GetInfoResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApplicationService {

    /**
     * A null infoCode drops the InfoCode parameter, because Retrofit skips null query values.
     */
    @GET("application/info")
    Call<CompositionResponse<GetInfoResponse>> getInfo(@Query("InfoCode") String infoCode);

    @GET("application/contract")
    Call<CompositionResponse<ContractResponse>> getContract(@Query("SubType") String subType);

    @GET("application/version/check")
    Call<CompositionResponse<CheckApplicationVersionResponse>> checkApplicationVersion();

    @GET("application/language/update")
    Call<CompositionResponse<EmptyResponse>> updateLanguage();

    /**
     * The filter value 2 is fixed in the path, so this call always sends isAccountFiltered=2 and
     * takes no arguments.
     */
    @GET("application/currency?isAccountFiltered=2")
    Call<CompositionResponse<GetCurrencyResponse>> getCurrencyListForCalculateOrangeRates();

    @POST("application/contract/version")
    Call<CompositionResponse<AddUserContractVersionResponse>> addUserContractVersion(@Body AddUserContractVersionRequest request);

    @GET("application/framecontract/getstatus")
    Call<CompositionResponse<GetCustomerFrameContractResponse>> getCustomerFrameContractStatus();

    /**
     * Unlike the other POSTs here it takes no body or parameters, so the caller cannot choose
     * through this call which status is set.
     */
    @POST("application/framecontract/setstatus")
    Call<CompositionResponse<SetCustomerFrameContractResponse>> setCustomerFrameContractStatus();

    /**
     * FormContentTypeEnum=2 is hard-coded in the path, while the POST to the same path below sends
     * a PostInvestmentFrameContractRequest instead.
     */
    @GET("application/framecontract/investment?FormContentTypeEnum=2")
    Call<CompositionResponse<GetInvestmentFrameContractResponse>> getInvestmentFrameContract();

    @POST("application/userdocumentcontent")
    Call<CompositionResponse<GetNewInvestmentAccountFrameResponse>> getNewInvestmentFrameContract(@Body PostNewInvestmentAccountFrameRequest request);

    /**
     * Declared with a raw CompositionResponse, so no payload type is given to the converter for
     * this reply.
     */
    @POST("application/framecontract/investment")
    Call<CompositionResponse> postInvestmentFrameContract(@Body PostInvestmentFrameContractRequest request);
}
