/*
 * Declares the Retrofit calls for loans: reading corporate limits, payment periods, a loan's plan
 * and the credit contract, confirming and executing a corporate loan, and e-mailing a repayment
 * plan or credit contract. Each method returns a Call that sends nothing until executed or
 * enqueued, and its reply is parsed into CompositionResponse around a payload type, EmptyResponse
 * for both e-mail calls.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.loan.ConfirmCorporateLoanApplicationRequest;
import com.dorvevel.networking.model.request.loan.ConfirmCorporateLoanApplicationResponse;
import com.dorvevel.networking.model.request.loan.ExecuteCorporateLoanRequest;
import com.dorvevel.networking.model.request.loan.ExecuteCorporateLoanResponse;
import com.dorvevel.networking.model.request.loan.GetCorporateCreditContractRequest;
import com.dorvevel.networking.model.request.loan.GetCorporateCreditContractResponse;
import com.dorvevel.networking.model.request.loan.GetCorporateLoanLimitListResponse;
import com.dorvevel.networking.model.request.loan.GetCorporateLoanPaymentPeriodsResponse;
import com.dorvevel.networking.model.request.loan.GetCustomerOrangeLimitRequest;
import com.dorvevel.networking.model.request.loan.SendCorporateCreditContractMailRequest;
import com.dorvevel.networking.model.request.loan.SendLoanEmailRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.loan.GetCustomerOrangeLimitResponse;
import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoanService {
    /** A corporate loan's repayment plan by e-mail (written from ReceiptActivity; the path is a guess). */
    @POST("corporateloan/repaymentplan/email")
    Call<CompositionResponse<EmptyResponse>> sendLoanEmail(@Body SendLoanEmailRequest request);


    /**
     * Confirm and execute for a corporate loan are separate POSTs with their own request and
     * response types; nothing in this interface passes one call's reply into the other, so any
     * ordering lives with the caller.
     */
    @POST("loan/confirmcorporateloan")
    Call<CompositionResponse<ConfirmCorporateLoanApplicationResponse>> confirmCorporateLoan(@Body ConfirmCorporateLoanApplicationRequest request);

    @POST("loan/executecorporateloan")
    Call<CompositionResponse<ExecuteCorporateLoanResponse>> executeCorporateLoan(@Body ExecuteCorporateLoanRequest request);

    /**
     * Reads the credit contract by POST with a request body rather than GET query parameters; its
     * mail counterpart shares this path and adds /mail.
     */
    @POST("loan/corporatecreditcontract")
    Call<CompositionResponse<GetCorporateCreditContractResponse>> getCorporateCreditContract(@Body GetCorporateCreditContractRequest request);

    @GET("loan/corporateloanusablelimits")
    Call<CompositionResponse<GetCorporateLoanLimitListResponse>> getCorporateLoanLimitList();

    @GET("loan/corporateloanpaymentperiods")
    Call<CompositionResponse<GetCorporateLoanPaymentPeriodsResponse>> getCorporateLoanPaymentPeriods();

    /**
     * The reference number goes in the ReferenceNumber query parameter; Retrofit leaves out a
     * query parameter whose value is null, so a null reference requests loan/plan with no query at
     * all.
     */
    @GET("loan/plan")
    Call<CompositionResponse<GetLoanPaymentPlanResponse>> getPaymentPlan(@Query("ReferenceNumber") String referenceNumber);

    /**
     * Another read sent as POST, with its input in the request body instead of the query string.
     */
    @POST("loan/orangelimit")
    Call<CompositionResponse<GetCustomerOrangeLimitResponse>> getOrangeLimit(@Body GetCustomerOrangeLimitRequest requestBody);

    @POST("loan/corporatecreditcontract/mail")
    Call<CompositionResponse<EmptyResponse>> sendCorporateCreditContract(@Body SendCorporateCreditContractMailRequest requestBody);
}
