/*
 * Declares the Retrofit calls for Orange Extra status, target amounts, transactions and campaign
 * deposits, for its activation, and for debit card applications. Most methods return a Call parsed
 * into CompositionResponse, but the activation execute, debit card execute and
 * activation-with-debit-card calls return okhttp3 ResponseBody, the raw reply with no conversion,
 * so their callers read the bytes themselves.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.turuncu_extra.CheckOrangeExtraActivationResponse;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmDebitCardApplicationRequest;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmDebitCardApplicationResponse;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmOrangeExtraActivationRequest;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmOrangeExtraActivationResponse;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmTECampaignRequest;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmTECampaignResponse;
import com.dorvevel.networking.model.request.turuncu_extra.ExecuteDebitCardApplicationRequest;
import com.dorvevel.networking.model.request.turuncu_extra.ExecuteOrangeExtraActivationRequest;
import com.dorvevel.networking.model.request.turuncu_extra.ExecuteTECampaignRequest;
import com.dorvevel.networking.model.request.turuncu_extra.ExecuteTECampaignResponse;
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraPaymentCategoryRequest;
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraPaymentCategoryResponse;
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraTargetAmountsResponse;
import com.dorvevel.networking.model.request.turuncu_extra.GetTECampaignParameterRequest;
import com.dorvevel.networking.model.request.turuncu_extra.GetTECampaignParameterResponse;
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraActivationWithDebitCardRequest;
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraActivePeriodStatusResponse;
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraTransactionListRequest;
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraTransactionListResponse;
import com.dorvevel.networking.model.request.turuncu_extra.TECampaignCustomerDetailRequest;
import com.dorvevel.networking.model.request.turuncu_extra.TECampaignCustomerDetailResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrangeExtraService {

    /**
     * Parameterless reads of the active period status and the activation check; the returned Call
     * sends nothing until executed or enqueued.
     */
    @GET("orangeextra/activeperiodstatus")
    Call<CompositionResponse<OrangeExtraActivePeriodStatusResponse>> getOrangeExtraActivePeriodStatus();

    @GET("orangeextra/activation/check")
    Call<CompositionResponse<CheckOrangeExtraActivationResponse>> checkOrangeExtraActivation();

    /**
     * RuleType is a boxed Integer, so passing null drops the parameter and requests
     * orangeextra/target/amounts with no query, while 2 would send RuleType=2.
     */
    @GET("orangeextra/target/amounts")
    Call<CompositionResponse<GetOrangeExtraTargetAmountsResponse>> getOrangeExtraTargetAmounts(@Query("RuleType") Integer ruleType);

    /**
     * Reads the payment category by POST with a body; the transaction list below works the same
     * way.
     */
    @POST("orangeextra/detail")
    Call<CompositionResponse<GetOrangeExtraPaymentCategoryResponse>> getOrangeExtraPaymentCategory(@Body GetOrangeExtraPaymentCategoryRequest requestBody);

    @POST("orangeextra/transactionlist")
    Call<CompositionResponse<OrangeExtraTransactionListResponse>> getOrangeExtraTransactionList(@Body OrangeExtraTransactionListRequest requestBody);

    @POST("orangeextra/activation/confirm")
    Call<CompositionResponse<ConfirmOrangeExtraActivationResponse>> confirmOrangeExtraActivation(@Body ConfirmOrangeExtraActivationRequest requestBody);

    @POST("orangeextra/campaign/detail")
    Call<CompositionResponse<TECampaignCustomerDetailResponse>> getOrangeExtraCampaignDetail(@Body TECampaignCustomerDetailRequest requestBody);

    /**
     * Campaign deposit steps run as three POSTs, parameter, confirm and execute, each with its own
     * request and response types; the interface itself does not chain them.
     */
    @POST("orangeextra/campaign/parameter")
    Call<CompositionResponse<GetTECampaignParameterResponse>> getCampaignDepositValue(@Body GetTECampaignParameterRequest requestBody);

    @POST("orangeextra/campaign/confirm")
    Call<CompositionResponse<ConfirmTECampaignResponse>> confirmCampaignDepositValuePayment(@Body ConfirmTECampaignRequest requestBody);

    @POST("orangeextra/campaign/execute")
    Call<CompositionResponse<ExecuteTECampaignResponse>> executeCampaignDepositValuePayment(@Body ExecuteTECampaignRequest requestBody);

    /**
     * Returns the raw OkHttp ResponseBody instead of CompositionResponse, so the caller must read
     * the body and close it, as OkHttp requires, to release its resources.
     */
    @POST("orangeextra/activation/execute")
    Call<okhttp3.ResponseBody> executeOrangeExtraActivation(@Body ExecuteOrangeExtraActivationRequest requestBody);

    /**
     * Sits under card/application rather than orangeextra; its confirm reply is parsed, while the
     * matching execute below returns a raw body.
     */
    @POST("card/application/debit/confirm")
    Call<CompositionResponse<ConfirmDebitCardApplicationResponse>> confirmDebitCardApplication(@Body ConfirmDebitCardApplicationRequest requestBody);

    @POST("card/application/debit/execute")
    Call<okhttp3.ResponseBody> executeDebitCardApplication(@Body ExecuteDebitCardApplicationRequest requestBody);

    /**
     * Third raw-body call, to be read and closed like the two above.
     */
    @POST("orangeextra/activation/withdebitcardapp")
    Call<okhttp3.ResponseBody> orangeExtraActivationWithDebitCard(@Body OrangeExtraActivationWithDebitCardRequest requestBody);
}
