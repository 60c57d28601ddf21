/*
 * Declares the Retrofit endpoints of the corporate loan application flow, plus the callback
 * interfaces that receive their results. Retrofit generates the implementation at runtime, and
 * each method returns an unexecuted Call whose response is converted into a CompositionResponse
 * wrapping that endpoint's payload type. GET lookups identify the application with the
 * IdentityNumber and FlowId query pair, while POST actions carry their data in request bodies. The
 * nested listeners share no code with the calls; each pairs one result callback with
 * RequestListener.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.common.FrameContract;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.OBizzFlowStatusEnum;
import com.dorvevel.networking.model.request.corporateloan.ApplyObizzContractRequest;
import com.dorvevel.networking.model.request.corporateloan.ApplyObizzContractResponse;
import com.dorvevel.networking.model.request.corporateloan.ApproveLoanRequest;
import com.dorvevel.networking.model.request.corporateloan.CourierTypeRequest;
import com.dorvevel.networking.model.request.corporateloan.ExecuteCorporateCreditQuestionRequest;
import com.dorvevel.networking.model.request.corporateloan.ExecuteQuestionsRequest;
import com.dorvevel.networking.model.request.corporateloan.ExecuteQuestionsResponse;
import com.dorvevel.networking.model.request.corporateloan.ExecuteSimulationRequest;
import com.dorvevel.networking.model.request.corporateloan.GetAppointmentStatusResponse;
import com.dorvevel.networking.model.request.corporateloan.GetAppointmentTimeResponse;
import com.dorvevel.networking.model.request.corporateloan.GetCorporateCreditApplicationInformationResponse;
import com.dorvevel.networking.model.request.corporateloan.GetCorporateCreditApplicationOfferedAmountResponse;
import com.dorvevel.networking.model.request.corporateloan.GetCorporateCreditDetailsRequest;
import com.dorvevel.networking.model.request.corporateloan.GetCorporateCreditDetailsResponse;
import com.dorvevel.networking.model.request.corporateloan.GetCorporateLoanApplicationStatusResponse;
import com.dorvevel.networking.model.request.corporateloan.PostAppointmentRequest;
import com.dorvevel.networking.model.request.corporateloan.SimulationExecuteResponse;
import com.dorvevel.networking.model.request.corporateloan.SimulationInstallmentResponse;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditPaymentPlanResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import unnamed.RequestListener;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path rather than
 * the host root; adding a slash would drop any path segments of the base URL. A returned Call can
 * be executed once, so a retry needs clone().
 */
public interface CorporateLoanService {
    //region Request
    @GET("corporateloan/apply/plan")
    Call<CompositionResponse<GetCorporateCreditPaymentPlanResponse>> getCorporateCreditPaymentPlan(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId);

    /**
     * Shares its path with postCorporateContracts, and only the HTTP method separates the two.
     * Both arguments are raw strings, and Retrofit leaves a null argument out of the query string
     * instead of sending an empty value.
     */
    @GET("corporateloan/apply/contract")
    Call<CompositionResponse<FrameContract>> getCorporateContract(@Query("DocumentTypeId") String documentTypeId, @Query("FormContentTypeEnum") String formContentTypeEnum);

    @POST("corporateloan/apply/contract")
    Call<CompositionResponse<ApplyObizzContractResponse>> postCorporateContracts(@Body ApplyObizzContractRequest applyObizzContractRequest);

    /**
     * Uses the same path as getAppointmentTimes with POST instead of GET, so a change to this path
     * has to be made in both declarations.
     */
    @POST("corporateloan/apply/appointment/time")
    Call<CompositionResponse<EmptyResponse>> postAppointmentTime(@Body PostAppointmentRequest postAppointmentRequest);

    /**
     * IdentityNumber and FlowId are sent as query parameters; if either argument is null, Retrofit
     * omits it from the request.
     */
    @GET("corporateloan/apply/appointment/status")
    Call<CompositionResponse<GetAppointmentStatusResponse>> getAppointmentStatus(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId);

    @GET("corporateloan/apply/appointment/time")
    Call<CompositionResponse<GetAppointmentTimeResponse>> getAppointmentTimes(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId);

    /**
     * EOrangeService declares a method with the same name, path and CourierTypeRequest body, so
     * both interfaces reach one server endpoint.
     */
    @POST("corporateloan/apply/appointment/type")
    Call<CompositionResponse<EmptyResponse>> postAppointmentType(@Body CourierTypeRequest courierTypeRequest);

    /**
     * Posts to the questions path and returns an ExecuteQuestionsResponse, while
     * executeCorporateCreditQuestion posts to questions/execute with its own request type and an
     * EmptyResponse payload; these are separate endpoints.
     */
    @POST("corporateloan/apply/questions")
    Call<CompositionResponse<ExecuteQuestionsResponse>> executeQuestions(@Body ExecuteQuestionsRequest executeQuestionsRequest);

    /**
     * Typed with EmptyResponse, so success carries no payload data, which matches
     * ApproveLoanListener.onApproveLoan taking no argument.
     */
    @POST("corporateloan/apply/approve")
    Call<CompositionResponse<EmptyResponse>> approveLoan(@Body ApproveLoanRequest approveLoanRequest);

    @POST("corporateloan/apply/simulation/execute")
    Call<CompositionResponse<SimulationExecuteResponse>> executeSimulationTool(@Body ExecuteSimulationRequest executeSimulationRequest);

    /**
     * The only lookup here that adds a PhoneNumber query parameter to the IdentityNumber and
     * FlowId pair; the query name comes from the annotation, not from the Java parameter name.
     */
    @GET("corporateloan/apply/status")
    Call<CompositionResponse<GetCorporateLoanApplicationStatusResponse>> getCorporateLoanApplicationStatus(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId, @Query("PhoneNumber") String PhoneNumber);

    /**
     * Takes no arguments, so the request carries neither identity nor flow, unlike
     * executeSimulationTool, which posts an ExecuteSimulationRequest.
     */
    @GET("corporateloan/apply/simulation")
    Call<CompositionResponse<SimulationInstallmentResponse>> getSimulationTool();

    @GET("corporateloan/apply/information")
    Call<CompositionResponse<GetCorporateCreditApplicationInformationResponse>> getCorporateCreditApplicationInformation(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId);

    @GET("corporateloan/apply/offer/amount")
    Call<CompositionResponse<GetCorporateCreditApplicationOfferedAmountResponse>> getCorporateCreditApplicationOfferedAmountResponse(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId);

    @POST("corporateloan/apply/questions/execute")
    Call<CompositionResponse<EmptyResponse>> executeCorporateCreditQuestion(@Body ExecuteCorporateCreditQuestionRequest executeCorporateCreditQuestionRequest);

    @POST("corporateloan/apply/detail")
    Call<CompositionResponse<GetCorporateCreditDetailsResponse>> getCorporateCreditDetail(@Body GetCorporateCreditDetailsRequest getCorporateCreditDetailsRequest);

    //endregion

    //region Listener
    /** A screen that follows a loan application's flow status (the SMS code screen). */
    interface Listener extends unnamed.FlowCallback, RequestListener {
    }

    /** A FlowStatusListener answering under FlowCallback's names (the contract flow's presenter). */
    interface FlowStatusCallback extends unnamed.FlowCallback, FlowStatusListener {
        /**
         * Implements FlowStatusListener's callback by forwarding to onFlowStatusChanged from a
         * supertype, so an implementer has to supply only that method and the object can be passed
         * wherever either interface is expected.
         */
        default void onFlowStatusReceived(OBizzFlowStatusEnum status) { onFlowStatusChanged(status); }

        /**
         * Routes FlowStatusListener's error callback into onRequestError. An implementer that
         * overrides either default bypasses this forwarding.
         */
        default void onError(INGError error) { onRequestError(error); }
    }

    interface OfferedAmountListener extends RequestListener {
        /**
         * Receives the payload type returned by
         * getCorporateCreditApplicationOfferedAmountResponse.
         */
        void onOfferedAmountReceived(GetCorporateCreditApplicationOfferedAmountResponse getCorporateCreditApplicationOfferedAmountResponse);
    }

    interface FlowStatusListener extends RequestListener {
        void onFlowStatusReceived(OBizzFlowStatusEnum oBizzFlowStatusEnum);

        /**
         * Declared here as well as in any RequestListener error path, so FlowStatusCallback has to
         * map it explicitly, which its default does.
         */
        void onError(INGError error);
    }

    interface CorporateCreditInformationListener extends RequestListener {
        void onGetCorporateCreditApplicationInformation(GetCorporateCreditApplicationInformationResponse getCorporateCreditApplicationInformationResponse);
    }

    interface ApproveLoanListener extends RequestListener {
        void onApproveLoan();
    }

    interface SimulationExecuteListener extends RequestListener {
        void onSimulationExecuted(SimulationExecuteResponse simulationExecuteResponse);
    }

    interface SimulationInstallmentListener extends RequestListener {
        void onSimulationReceived(SimulationInstallmentResponse simulationInstallmentResponse);
    }

    interface ExecuteQuestionsListener extends RequestListener {
        /**
         * A failure callback for the questions step, separate from onQuestionsExecuted, so an
         * implementer handles both outcomes.
         */
        void onExecuteQuestionsFailed(INGError error);

        void onQuestionsExecuted();
    }

    interface CorporateCreditDetailListener extends RequestListener {
        /**
         * Receives the payload returned by the getCorporateCreditDetail POST.
         */
        void onReceiveCorporateCreditDetail(GetCorporateCreditDetailsResponse getCorporateCreditDetailsResponse);
    }
    //endregion
}
