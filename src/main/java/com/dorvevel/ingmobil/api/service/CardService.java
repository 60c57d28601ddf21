/*
 * Declares Retrofit endpoints for cards: card lists and credit card detail, status changes, linked
 * accounts, fast-track codes, statement periods and forecasts, installment transactions,
 * home-owner insurance info, virtual card operations, statement e-mail and charge-back forms.
 * Status changes come as confirm and execute pairs for the stolen, missing, temporarily closed and
 * active states. Virtual card operations take their path at call time. Each method returns an
 * unsent Call, and each reply is parsed into a CompositionResponse around the named payload.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.appeal_spending.SendChargeBackFormRequest;
import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardRequest;
import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardResponse;
import com.dorvevel.networking.model.request.card.ExecuteMissingStolenCardRequest;
import com.dorvevel.networking.model.request.card.GetAvailableStatementPeriodsRequest;
import com.dorvevel.networking.model.request.card.SendStatementEmailRequest;
import com.dorvevel.networking.model.request.card.GetCampaignTransactionListRequest;
import com.dorvevel.networking.model.request.card.GetCampaignTransactionListResponse;
import com.dorvevel.networking.model.request.card.GetCreditCardDetailRequest;
import com.dorvevel.networking.model.request.card.GetCreditCardSettingsLinkAccountsRequest;
import com.dorvevel.networking.model.request.card.GetHomeOwnerInsuranceInstallmentInfoResponse;
import com.dorvevel.networking.model.request.card.VirtualCardDetailRequest;
import com.dorvevel.networking.model.request.card.VirtualCardOperationConfirmRequest;
import com.dorvevel.networking.model.request.card.VirtualCardOperationExecuteRequest;
import com.dorvevel.networking.model.request.fast_track.GetFastTrackCodeRequest;
import com.dorvevel.networking.model.request.fast_track.GetFastTrackCountRequest;
import com.dorvevel.networking.model.request.forecast.GetCardStatementDetailResponse;
import com.dorvevel.networking.model.request.forecast.GetCardStatementListWithAmountResponse;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetAllCardListResponse;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.card.GetCreditCardDetailResponse;
import com.dorvevel.networking.model.response.card.GetCreditCardSettingsLinkAccountsResponse;
import com.dorvevel.networking.model.response.card.VirtualCardDetailResponse;
import com.dorvevel.networking.model.response.card.VirtualCardOperationConfirmResponse;
import com.dorvevel.networking.model.response.card.VirtualCardOperationExecuteResponse;
import com.dorvevel.networking.model.response.fast_track.FastTrackDetail;
import com.dorvevel.networking.model.response.fast_track.GetFastTrackCodeResponse;
import com.dorvevel.networking.model.response.fast_track.GetFastTrackCountResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CardService {

    /**
     * trnId is a primitive int, so it is always sent, and this list cannot be requested without
     * it.
     */
    @GET("card/list")
    Call<CompositionResponse<GetAllCardListResponse>> getCards(@Query("trnId") int trnId);

    /**
     * Credit card detail is a POST, so what to look up travels in the request body rather than in
     * the query string.
     */
    @POST("card/credit/detail")
    Call<CompositionResponse<GetCreditCardDetailResponse>> getCreditCardDetails(@Body GetCreditCardDetailRequest request);

    /**
     * Each status change uses one confirm endpoint and one execute endpoint. All four confirm
     * calls share ConfirmMissingStolenCardRequest and ConfirmMissingStolenCardResponse, and all
     * four execute calls share ExecuteMissingStolenCardRequest and return EmptyResponse, so only
     * the path selects which status is applied.
     */
    @POST("card/card/status/stolen/confirm")
    Call<CompositionResponse<ConfirmMissingStolenCardResponse>> confirmStolenCard(@Body ConfirmMissingStolenCardRequest request);

    @POST("card/card/status/stolen/execute")
    Call<CompositionResponse<EmptyResponse>> executeStolenCard(@Body ExecuteMissingStolenCardRequest request);

    @POST("card/card/status/missing/confirm")
    Call<CompositionResponse<ConfirmMissingStolenCardResponse>> confirmMissingCard(@Body ConfirmMissingStolenCardRequest request);

    @POST("card/card/status/missing/execute")
    Call<CompositionResponse<EmptyResponse>> executeMissingCard(@Body ExecuteMissingStolenCardRequest request);

    @POST("card/card/status/temporaryclosed/confirm")
    Call<CompositionResponse<ConfirmMissingStolenCardResponse>> confirmTemporaryCloseCard(@Body ConfirmMissingStolenCardRequest request);

    @POST("card/card/status/temporaryclosed/execute")
    Call<CompositionResponse<EmptyResponse>> executeTemporaryCloseCard(@Body ExecuteMissingStolenCardRequest request);

    /**
     * Reactivation uses the same confirm and execute pair of paths as the closing states.
     */
    @POST("card/card/status/active/confirm")
    Call<CompositionResponse<ConfirmMissingStolenCardResponse>> confirmActivateCard(@Body ConfirmMissingStolenCardRequest request);

    @POST("card/card/status/active/execute")
    Call<CompositionResponse<EmptyResponse>> executeActivateCard(@Body ExecuteMissingStolenCardRequest request);

    /**
     * Reading linked accounts is a POST to a path ending in get, with its lookup criteria in the
     * request body.
     */
    @POST("card/settings/linkaccounts/get")
    Call<CompositionResponse<GetCreditCardSettingsLinkAccountsResponse>> getCardLinkAccounts(@Body GetCreditCardSettingsLinkAccountsRequest request);

    /**
     * Count and code are POSTs with request bodies, while the detail call is a bare GET with no
     * parameters.
     */
    @POST("card/fasttrack/count")
    Call<CompositionResponse<GetFastTrackCountResponse>> getFastTrackCount(@Body GetFastTrackCountRequest request);

    @GET("card/fasttrack/detail")
    Call<CompositionResponse<FastTrackDetail>> getFastTrackDetail();

    @POST("card/fasttrack/code")
    Call<CompositionResponse<GetFastTrackCodeResponse>> getFastTrackCode(@Body GetFastTrackCodeRequest request);

    /**
     * Statement periods are requested by POST, whereas the forecast statement list and detail
     * below are GETs.
     */
    @POST("card/transactions/statement/period")
    Call<CompositionResponse<GetAvailableStatementPeriodsResponse>> getCardStatementPeriods(@Body GetAvailableStatementPeriodsRequest request);

    @GET("card/forecast/statement/list")
    Call<CompositionResponse<GetCardStatementListWithAmountResponse>> getForecastStatementList();

    /**
     * StatementNo is a primitive int, so it is always sent, including when it is 0.
     */
    @GET("card/forecast/statement/detail")
    Call<CompositionResponse<GetCardStatementDetailResponse>> getForecastStatementDetail(@Query("StatementNo") int StatementNo);

    @POST("card/transaction/installment/list")
    Call<CompositionResponse<GetCampaignTransactionListResponse>> getListofInstallmentTxn(@Body GetCampaignTransactionListRequest request);

    @GET("card/homeownerinsurance/get/installmentinfo")
    Call<CompositionResponse<GetHomeOwnerInsuranceInstallmentInfoResponse>> getHomeOwnerInsuranceInstallmentInfo();

    @POST("card/virtual/detail")
    Call<CompositionResponse<VirtualCardDetailResponse>> virtualCardDetail(@Body VirtualCardDetailRequest request);

    @POST
    Call<CompositionResponse<VirtualCardOperationConfirmResponse>> virtualCardOperationConfirm(@Url String Url, @Body VirtualCardOperationConfirmRequest request);

    @POST
    Call<CompositionResponse<VirtualCardOperationExecuteResponse>> virtualCardOperationExecute(@Url String Url, @Body VirtualCardOperationExecuteRequest request);

    /** A card statement by e-mail (written from ReceiptActivity; the path is a guess). */
    @POST("card/statement/email")
    Call<CompositionResponse<EmptyResponse>> sendStatementEmail(@Body SendStatementEmailRequest request);

    /**
     * Posts the charge-back form as the request body and returns an EmptyResponse payload.
     */
    @POST("card/chargeback/form/send")
    Call<CompositionResponse<EmptyResponse>> sendChargeBackForm(@Body SendChargeBackFormRequest request);
}
