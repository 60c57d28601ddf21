/*
 * Declares the account HTTP endpoints as a Retrofit interface. Each method maps to a relative path
 * and returns a Call that sends nothing until it is executed or enqueued. Every reply is declared
 * as CompositionResponse, typed with a payload class where one is given and raw where none is.
 * Opening and closing flows come in pairs of confirm and execute paths, and lists, rates and
 * closing reasons are GETs without a body.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.common.CalculateOrangeAccountRatesRequest;
import com.dorvevel.networking.model.common.CalculateOrangeAccountRatesResponse;
import com.dorvevel.networking.model.common.CalculateSupportAccountWithInstallmentRequest;
import com.dorvevel.networking.model.common.CalculateSupportAccountWithInstallmentResponse;
import com.dorvevel.networking.model.common.ConfirmApplySupportAccountWithInstallmentRequest;
import com.dorvevel.networking.model.common.ConfirmApplySupportAccountWithInstallmentResponse;
import com.dorvevel.networking.model.common.ConfirmNewInvestmentAccountRequest;
import com.dorvevel.networking.model.common.ConfirmNewInvestmentAccountResponse;
import com.dorvevel.networking.model.common.ExecuteApplySupportAccountWithInstallmentRequest;
import com.dorvevel.networking.model.common.ExecuteApplySupportAccountWithInstallmentResponse;
import com.dorvevel.networking.model.common.ExecuteNewInvestmentAccountRequest;
import com.dorvevel.networking.model.common.GetSupportAccountWithInstallmentControlListResponse;
import com.dorvevel.networking.model.mfz.GetOrangeAccountRateListResponse;
import com.dorvevel.networking.model.request.account.CloseAccountRequest;
import com.dorvevel.networking.model.request.account.ConfirmOpenDemandDepositAccountRequest;
import com.dorvevel.networking.model.request.account.ExecuteCloseAccountRequest;
import com.dorvevel.networking.model.request.account.GetAccountTransactionsRequest;
import com.dorvevel.networking.model.request.account.GetOrangeAccountDetailRequest;
import com.dorvevel.networking.model.request.account.SendAccountTransactionsEmailRequest;
import com.dorvevel.networking.model.request.account.TimeDepositAccountRequest;
import com.dorvevel.networking.model.request.account.UpdateAccountListRequest;
import com.dorvevel.networking.model.request.account.UpdateUserRoleListRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.GetMarketTypeResponse;
import com.dorvevel.networking.model.request.orange_account.ConfirmOpenOrangeAccountRequest;
import com.dorvevel.networking.model.request.orange_account.ExecuteOpenCorpEOrangeAccountRequest;
import com.dorvevel.networking.model.request.orange_account.ExecuteOpenOrangeAccountRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.CloseAccountResponse;
import com.dorvevel.networking.model.response.account.ConfirmOpenDemandDepositAccountResponse;
import com.dorvevel.networking.model.response.account.ExecuteCloseAccountResponse;
import com.dorvevel.networking.model.response.account.GetAccountClosingReasonResponse;
import com.dorvevel.networking.model.response.account.GetAccountListResponse;
import com.dorvevel.networking.model.response.account.GetAccountTransactionsResponse;
import com.dorvevel.networking.model.response.account.GetMovableAccountDetailResponse;
import com.dorvevel.networking.model.response.account.GetOrangeAccountDetailResponse;
import com.dorvevel.networking.model.response.account.GetUserRoleListResponse;
import com.dorvevel.networking.model.response.account.TimeDepositAccountResponse;
import com.dorvevel.networking.model.response.account.UpdateAccountListResponse;
import com.dorvevel.networking.model.response.account.UpdateUserRoleListResponse;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenCorpEOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths carry no leading slash, so Retrofit resolves them against the base URL's path, and that
 * base URL has to end with a slash.
 */
public interface AccountService {

    /**
     * TransactionName travels as a query parameter, so getAccountList(3) issues GET
     * account/list?TransactionName=3. A Call can be run only once; clone it to retry.
     */
    @GET("account/list")
    Call<CompositionResponse<GetAccountListResponse>> getAccountList(
            @Query("TransactionName") int transactionName);

    /**
     * Uses the same query parameter and response type as getAccountList on its own fx path, so
     * both lists parse into one class.
     */
    @GET("account/fx/list")
    Call<CompositionResponse<GetAccountListResponse>> getAccountListFx(
            @Query("TransactionName") int transactionName);

    /**
     * The request object becomes the HTTP body through the converter configured on the Retrofit
     * instance.
     */
    @POST("account/update")
    Call<CompositionResponse<UpdateAccountListResponse>> updateAccountList(
            @Body UpdateAccountListRequest request);

    @GET("account/roles")
    Call<CompositionResponse<GetUserRoleListResponse>> getUserRoleList();

    @POST("account/role/update")
    Call<CompositionResponse<UpdateUserRoleListResponse>> updateUserRole(
            @Body UpdateUserRoleListRequest request);

    @POST("account/transactions")
    Call<CompositionResponse<GetAccountTransactionsResponse>> getAccountTransactions(
            @Body GetAccountTransactionsRequest request);

    /**
     * Declares no payload type, so callers get only the raw CompositionResponse.
     */
    @POST("account/transactions/email")
    Call<CompositionResponse> sendAccountTransactions(@Body SendAccountTransactionsEmailRequest request);

    /**
     * Takes the calculation inputs in the body, while getOrangeAccountRateList below fetches a
     * rate list with a GET and no input.
     */
    @POST("account/calculate/orange/rates")
    Call<CompositionResponse<CalculateOrangeAccountRatesResponse>> calculateOrangeAccountRates(@Body CalculateOrangeAccountRatesRequest request);

    @GET("account/orange/rates")
    Call<CompositionResponse<GetOrangeAccountRateListResponse>> getOrangeAccountRateList();

    /**
     * Detail is a POST with a body, unlike getMovableAccountDetail, which is a GET with no
     * parameters.
     */
    @POST("account/orange/detail")
    Call<CompositionResponse<GetOrangeAccountDetailResponse>> getOrangeAccountDetail(
            @Body GetOrangeAccountDetailRequest request);

    /**
     * The installment flow spans four calls on related paths (control list, calculate, apply
     * confirm, apply execute), each with its own request and response classes.
     */
    @GET("account/list/supportaccount/installment")
    Call<CompositionResponse<GetSupportAccountWithInstallmentControlListResponse>> getSupportAccountWithInstallmentControlList();

    @POST("account/calculate/supportaccount/installment")
    Call<CompositionResponse<CalculateSupportAccountWithInstallmentResponse>> calculateSupportAccountWithInstallment(
            @Body CalculateSupportAccountWithInstallmentRequest request);

    @POST("account/apply/supportaccount/installment/confirm")
    Call<CompositionResponse<ConfirmApplySupportAccountWithInstallmentResponse>> applyInstallmentKMHAccountConfirm(
            @Body ConfirmApplySupportAccountWithInstallmentRequest request);

    @POST("account/apply/supportaccount/installment/execute")
    Call<CompositionResponse<ExecuteApplySupportAccountWithInstallmentResponse>> applyInstallmentKMHAccountExecute(
            @Body ExecuteApplySupportAccountWithInstallmentRequest request);

    @GET("account/securities/markettype")
    Call<CompositionResponse<GetMarketTypeResponse>> getMarketType();

    /**
     * Like sendAccountTransactions, this declares no payload type, so the check result is
     * available only as the raw CompositionResponse.
     */
    @GET("account/open/investment/check")
    Call<CompositionResponse> checkOpenInvestmentStatus();

    @GET("account/securities/detail")
    Call<CompositionResponse<GetMovableAccountDetailResponse>> getMovableAccountDetail();

    @POST("account/open/investment/confirm")
    Call<CompositionResponse<ConfirmNewInvestmentAccountResponse>> confirmNewInvestmentAccount(
            @Body ConfirmNewInvestmentAccountRequest request);

    /**
     * Execute for the investment account returns a raw CompositionResponse, while its confirm step
     * above parses ConfirmNewInvestmentAccountResponse.
     */
    @POST("account/open/investment/execute")
    Call<CompositionResponse> executeNewInvestmentAccount(@Body ExecuteNewInvestmentAccountRequest request);

    /**
     * Time-deposit confirm and execute take and return the same classes, so one
     * TimeDepositAccountRequest type serves both steps.
     */
    @POST("account/open/time/confirm")
    Call<CompositionResponse<TimeDepositAccountResponse>> timeAccountConfirm(
            @Body TimeDepositAccountRequest request);

    @POST("account/open/time/execute")
    Call<CompositionResponse<TimeDepositAccountResponse>> timeAccountExecute(
            @Body TimeDepositAccountRequest request);

    /**
     * Demand execute reuses the confirm request and response classes, so changing either class
     * changes both steps.
     */
    @POST("account/open/demand/confirm")
    Call<CompositionResponse<ConfirmOpenDemandDepositAccountResponse>> demandAccountConfirm(
            @Body ConfirmOpenDemandDepositAccountRequest request);

    @POST("account/open/demand/execute")
    Call<CompositionResponse<ConfirmOpenDemandDepositAccountResponse>> demandAccountExecute(
            @Body ConfirmOpenDemandDepositAccountRequest request);

    /**
     * The orange opening pair uses separate request and response classes for confirm and for
     * execute.
     */
    @POST("account/open/orange/confirm")
    Call<CompositionResponse<ConfirmOpenOrangeAccountResponse>> openOrangeAccountConfirm(
            @Body ConfirmOpenOrangeAccountRequest request);

    @POST("account/open/orange/execute")
    Call<CompositionResponse<ExecuteOpenOrangeAccountResponse>> openOrangeAccountExecute(
            @Body ExecuteOpenOrangeAccountRequest request);

    /**
     * openCorpEOrangeAccountExecute and openCorpOrangeAccountExecute post to the same path; they
     * differ only in the body class sent and the payload class parsed from the reply.
     */
    @POST("account/open/eorange/execute")
    Call<CompositionResponse<ExecuteOpenCorpEOrangeAccountResponse>> openCorpEOrangeAccountExecute(
            @Body ExecuteOpenCorpEOrangeAccountRequest request);

    @POST("account/open/eorange/execute")
    Call<CompositionResponse<ExecuteOpenOrangeAccountResponse>> openCorpOrangeAccountExecute(
            @Body ExecuteOpenOrangeAccountRequest request);

    /**
     * This GET under the eorange path parses a GetPermittedCommunicationResponse payload from the
     * user operations package.
     */
    @GET("account/open/eorange/control")
    Call<CompositionResponse<GetPermittedCommunicationResponse>> openOrangeAccountControl();

    /**
     * Demand and deposit closing reasons come from separate paths but parse into the same
     * GetAccountClosingReasonResponse class.
     */
    @GET("account/close/reason")
    Call<CompositionResponse<GetAccountClosingReasonResponse>> getDemandAccountClosingReason();

    @GET("account/close/reason/deposit")
    Call<CompositionResponse<GetAccountClosingReasonResponse>> getDepositAccountClosingReason();

    /**
     * Closing has three variants (demand, deposit and orange). Each has a confirm path taking
     * CloseAccountRequest and an execute path taking ExecuteCloseAccountRequest, and the demand
     * variant uses the bare account/close paths.
     */
    @POST("account/close/confirm")
    Call<CompositionResponse<CloseAccountResponse>> confirmCloseDemandAccount(
            @Body CloseAccountRequest request);

    @POST("account/close/deposit/confirm")
    Call<CompositionResponse<CloseAccountResponse>> confirmCloseDepositAccount(
            @Body CloseAccountRequest request);

    @POST("account/close/orange/confirm")
    Call<CompositionResponse<CloseAccountResponse>> confirmCloseOrangeAccount(
            @Body CloseAccountRequest request);

    /**
     * All three execute variants parse ExecuteCloseAccountResponse, so one result class covers
     * every close.
     */
    @POST("account/close/execute")
    Call<CompositionResponse<ExecuteCloseAccountResponse>> executeCloseDemandAccount(
            @Body ExecuteCloseAccountRequest request);

    @POST("account/close/deposit/execute")
    Call<CompositionResponse<ExecuteCloseAccountResponse>> executeCloseDepositAccount(
            @Body ExecuteCloseAccountRequest request);

    @POST("account/close/orange/execute")
    Call<CompositionResponse<ExecuteCloseAccountResponse>> executeCloseOrangeAccount(
            @Body ExecuteCloseAccountRequest request);

}
