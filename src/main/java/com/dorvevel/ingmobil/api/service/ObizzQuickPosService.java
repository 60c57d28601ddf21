/*
 * Declares the Retrofit endpoints for the quick POS sale flow under pos/sale and, nested inside,
 * the callback and listener interfaces that screens and presenters implement to receive each
 * step's result. Many GET calls identify the applicant by IdentityNumber and the running sale by
 * FlowId as query parameters, while the POST calls carry request objects as bodies. Many listeners
 * pair a callback-side name with a screen-side name and join them with a default method, so an
 * implementer writes only the screen-side method while the caller invokes the other. Every nested
 * interface except PosOffersRequestListener and PosOfferSelectionListener extends RequestListener,
 * directly or through another listener.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.OBizzFlowStatusEnum;
import com.dorvevel.networking.model.request.corporateloan.GetBranchListResponse;
import com.dorvevel.networking.model.request.corporateloan.GetCityListResponse;
import com.dorvevel.networking.model.request.onboarding.SetKVKKFrameContractAcceptedRequest;
import com.dorvevel.networking.model.request.onboarding.ValidateIdentityRequest;
import com.dorvevel.networking.model.request.onboarding.ValidateIdentityResponse;
import com.dorvevel.networking.model.request.onboarding.ValidateSMSOtpRequest;
import com.dorvevel.networking.model.request.onboarding.ValidateSMSOtpResponse;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.request.quickpos.DynamicFormPos;
import com.dorvevel.networking.model.request.quickpos.GetPosOffersRequest;
import com.dorvevel.networking.model.request.quickpos.GetPosOffersResponse;
import com.dorvevel.networking.model.request.quickpos.GetPosSaleStatusResponse;
import com.dorvevel.networking.model.request.quickpos.OKCPosMaliID;
import com.dorvevel.networking.model.request.quickpos.OKCPosMaliIDResponse;
import com.dorvevel.networking.model.request.quickpos.POSCompanyQuestions;
import com.dorvevel.networking.model.request.quickpos.POSCompanyQuestionsRequest;
import com.dorvevel.networking.model.request.quickpos.PosAdvantagesResponse;
import com.dorvevel.networking.model.request.quickpos.PosAppointmentByBranchRequest;
import com.dorvevel.networking.model.request.quickpos.PosAppointmentByCourierRequest;
import com.dorvevel.networking.model.request.quickpos.PosAppointmentStatusResponse;
import com.dorvevel.networking.model.request.quickpos.PosAppointmentTimeResponse;
import com.dorvevel.networking.model.request.quickpos.PosAppointmentType;
import com.dorvevel.networking.model.request.quickpos.PosBonusDetailResponse;
import com.dorvevel.networking.model.request.quickpos.PosCampaignResponse;
import com.dorvevel.networking.model.request.quickpos.PosIKCTypeListRequest;
import com.dorvevel.networking.model.request.quickpos.PosOKCTypeList;
import com.dorvevel.networking.model.request.quickpos.PosOffers;
import com.dorvevel.networking.model.request.quickpos.PosSaleOptionsResponse;
import com.dorvevel.networking.model.request.quickpos.SetPosCampaignRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import unnamed.RequestListener;

public interface ObizzQuickPosService {
    /**
     * Only IdentityNumber is sent here; the appointment, option, offer and OKC reads also need the
     * FlowId of the running sale.
     */
    @GET("pos/sale/questions/information")
    Call<CompositionResponse<POSCompanyQuestions>> getCompanyQuestions(@Query("IdentityNumber") String identityNumber);

    /**
     * Takes identityNumber then flowId, while getPosSaleOptions and getPosOffers take flowId
     * first; since both are String, a swapped call compiles and sends each value under the other's
     * name, e.g. the flow id would go out as IdentityNumber.
     */
    @GET("pos/sale/appointment/status")
    Call<CompositionResponse<PosAppointmentStatusResponse>> getAppointmentStatus(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId);

    @GET("pos/sale/options")
    Call<CompositionResponse<PosSaleOptionsResponse>> getPosSaleOptions(@Query("FlowId") String flowId, @Query("IdentityNumber") String identityNumber);

    @GET("pos/sale/campaign")
    Call<CompositionResponse<GetPosOffersResponse>> getPosOffers(@Query("FlowId") String flowId, @Query("IdentityNumber") String identityNumber);

    /**
     * One of three parameterless reads, with getObizzPOSKVKKContract and getCityList.
     */
    @GET("pos/sale/advantages")
    Call<CompositionResponse<PosAdvantagesResponse>> getPosAdvantages();

    @GET("pos/sale/campaign/bonus")
    Call<CompositionResponse<PosBonusDetailResponse>> getPosBonusDetail(@Query("IdentityNumber") String identityNumber, @Query("CampaignCode") String campaignCode);

    /**
     * Argument order is campaignCode, identityNumber, flowId; the reply is a DynamicFormPos, the
     * same type that DynamicFormListener and PosPackageDetailCallback receive.
     */
    @GET("pos/sale/campaign/detail")
    Call<CompositionResponse<DynamicFormPos>> getPosPackageDetail(@Query("CampaignCode") String campaignCode, @Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId);

    @POST("pos/sale/campaign/set")
    Call<CompositionResponse<PosCampaignResponse>> postCampaignSet(@Body SetPosCampaignRequest setPosCampaignRequest);

    /**
     * The body type is GetPosOffersRequest, the request that PosOffersCallback.onOffersRequested
     * and PosOffersRequestListener hand over, posted here as the campaign questions with only
     * EmptyResponse returned.
     */
    @POST("pos/sale/campaign/questions")
    Call<CompositionResponse<EmptyResponse>> postCampaignQuestions(@Body GetPosOffersRequest fillQuestionPosRequest);

    @POST("pos/sale/questions/static/execute")
    Call<CompositionResponse<EmptyResponse>> executeCompanyQuestions(@Body POSCompanyQuestionsRequest posQuestionListRequest);

    @POST("pos/sale/otp/validate/sms")
    Call<CompositionResponse<ValidateSMSOtpResponse>> validateOtpSMS(@Body ValidateSMSOtpRequest validateSMSOtpRequest);

    /**
     * Shares its path with the GET below: the POST records KVKK acceptance from the request body,
     * the GET fetches the contract as a ContractResponse.
     */
    @POST("pos/sale/contract/obizz")
    Call<CompositionResponse<EmptyResponse>> setKVKKContractAccepted(@Body SetKVKKFrameContractAcceptedRequest kvkkFrameContractAcceptedRequest);

    @GET("pos/sale/contract/obizz")
    Call<CompositionResponse<ContractResponse>> getObizzPOSKVKKContract();

    /**
     * Three String query parameters in the order identity, flow, phone; Retrofit drops any one
     * that is null from the URL.
     */
    @GET("pos/sale/status")
    Call<CompositionResponse<GetPosSaleStatusResponse>> getPosSaleStatus(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId, @Query("PhoneNumber") String phoneNumber);

    @GET("pos/sale/city")
    Call<CompositionResponse<GetCityListResponse>> getCityList();

    /**
     * CityCode is a primitive long, so it is always sent, e.g. 6 goes out as
     * pos/sale/branch?CityCode=6; there is no null case as with the String parameters.
     */
    @GET("pos/sale/branch")
    Call<CompositionResponse<GetBranchListResponse>> getBranchList(@Query("CityCode") long cityCode);

    @POST("pos/sale/setup/address")
    Call<CompositionResponse<EmptyResponse>> postAppointmentByBranch(@Body PosAppointmentByBranchRequest posAppointmentByBranchRequest);

    /**
     * POST and GET below share pos/sale/okc: the POST sends the OKC type choices in a
     * PosIKCTypeListRequest, the GET reads the types as a PosOKCTypeList.
     */
    @POST("pos/sale/okc")
    Call<CompositionResponse<EmptyResponse>> postOKCPosOptions(@Body PosIKCTypeListRequest posIKCTypeListRequest);

    @GET("pos/sale/okc")
    Call<CompositionResponse<PosOKCTypeList>> getOKCPosOptions(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId);

    @GET("pos/sale/okc/beko")
    Call<CompositionResponse<OKCPosMaliIDResponse>> getOKCPosMaliIds(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId);

    /**
     * The boolean is primitive and always sent, as IsCourierSelected=true or
     * IsCourierSelected=false.
     */
    @GET("pos/sale/appointment/time")
    Call<CompositionResponse<PosAppointmentTimeResponse>> getAppointmentTimes(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId, @Query("IsCourierSelected") boolean isCourierSelected);

    @POST("pos/sale/validate/identity")
    Call<CompositionResponse<ValidateIdentityResponse>> validateIdentity(@Body ValidateIdentityRequest validateIdentityRequest);

    /**
     * Courier appointments post to setup/address/time, while branch appointments post to
     * setup/address; both return EmptyResponse.
     */
    @POST("pos/sale/setup/address/time")
    Call<CompositionResponse<EmptyResponse>> postAppointmentByCourier(@Body PosAppointmentByCourierRequest posAppointmentByCourierRequest);


    /**
     * Reports the questions and, separately, that the answering step is finished; an implementer
     * must supply both.
     */
    interface CompanyQuestionsCallback extends RequestListener{
        void onCompanyQuestions(POSCompanyQuestions posCompanyQuestions);

        void onQuestionsDone();
    }

    interface PosAdvantagesCallback extends RequestListener{
        void onAdvantages(PosAdvantagesResponse response);
    }

    /** A screen that follows a POS sale's flow status (`SaleStatusCallback` reports to it). */
    interface Listener extends unnamed.FlowCallback, RequestListener {
    }

    /**
     * Reports the sale's flow position as an OBizzFlowStatusEnum, or an INGError through onError.
     */
    interface PosFlowCallback extends RequestListener{
        void onFlowStatus(OBizzFlowStatusEnum flowStatus);

        void onError(INGError error);
    }

    /**
     * The list and its Empty outcome come through separate methods, so both must be implemented.
     */
    interface OkcTypesCallback extends RequestListener{
        void onOkcTypes(PosOKCTypeList posOKCTypeList);

        void onOkcTypesEmpty();
    }

    /**
     * Same split as OkcTypesCallback, for the list of OKCPosMaliID entries.
     */
    interface OkcPosIdsCallback extends RequestListener{
        void onOkcPosIds(ArrayList<OKCPosMaliID> okcPosMaliIDs);

        void onOkcPosIdsEmpty();
    }

    /**
     * The appointment type travels back beside the times so one implementation can tell which
     * request the times answer.
     */
    interface AppointmentTimeCallback extends RequestListener{
        void onAppointmentTime(PosAppointmentTimeResponse posAppointmentTimeResponse, PosAppointmentType appointmentType);
    }

    /**
     * SuccessCallback and DoneCallback each declare a single no-argument method but are distinct
     * types, so one cannot stand in for the other.
     */
    interface SuccessCallback extends RequestListener{
        void onSuccess();
    }

    interface AppointmentStatusCallback extends RequestListener{
        void onAppointmentStatus(PosAppointmentStatusResponse response);
    }

    interface DoneCallback extends RequestListener {
        void onDone();
    }

    interface CampaignSetCallback extends RequestListener {
        void onCampaignSet(PosCampaignResponse response);
    }

    interface PosPackageDetailCallback extends RequestListener {
        void onPackageDetail(DynamicFormPos response);
    }

    interface PosBonusDetailCallback extends RequestListener {
        void onBonusDetail(PosBonusDetailResponse response);
    }

    interface PosOfferCallback extends RequestListener {
        void onOffer(PosOffers posOffers);
    }

    /**
     * Carries both the loaded offers and the request built for them, through two separate methods.
     */
    interface PosOffersCallback extends RequestListener {
        void onOffersLoaded(GetPosOffersResponse response);

        void onOffersRequested(GetPosOffersRequest request);
    }

    interface PosSaleOptionsCallback extends RequestListener {
        void onSaleOptions(PosSaleOptionsResponse response);
    }

    /**
     * What QuickPosApi.fetchPosOffers reports to: the request hooks, then the offers.
     */
    interface PosOffersListener extends RequestListener {
        void onPosOffersReceived(GetPosOffersResponse response);
    }

    /**
     * What QuickPosApi.fetchCompanyQuestions reports to: the request hooks, then the questions.
     */
    interface CompanyQuestionsListener extends RequestListener {
        void showCompanyInfoForm(POSCompanyQuestions questions);

        /** The company answers were taken (`AckCallback`): the appointment status comes next. */
        void loadAppointmentStatus();

        /**
         * Joins the callback name to the screen's method; overriding this default in an
         * implementer bypasses showCompanyInfoForm.
         */
        default void onCompanyQuestionsReceived(POSCompanyQuestions questions) { showCompanyInfoForm(questions); }

        /**
         * loadAppointmentStatus has the same signature as in AppointmentListener, so a class
         * implementing both interfaces supplies one method for both.
         */
        default void onAcknowledged() { loadAppointmentStatus(); }
    }

    /**
     * What QuickPosApi.fetchAppointmentTimes reports to: the request hooks, then the times with
     * the appointment type that was asked for.
     */
    interface AppointmentTimesListener extends RequestListener {
        void showAppointmentTimes(PosAppointmentTimeResponse response, PosAppointmentType appointmentType);

        /**
         * Forwards both arguments unchanged to the screen-side method.
         */
        default void onAppointmentTimesReceived(PosAppointmentTimeResponse response, PosAppointmentType appointmentType) {
            showAppointmentTimes(response, appointmentType);
        }
    }

    /*
     * The quick POS form's listeners. Each callback of QuickPosApi reports under its own name
     * (onSaleOptionsReceived, onPosMidListReceived ...); the form presenter answers under its name
     * for the same step (showSaleOptions, requestMaliIds ...), which the default method joins.
     */
    interface SaleOptionsListener extends RequestListener {
        void showSaleOptions(PosSaleOptionsResponse response);

        /**
         * Forwards to showSaleOptions; an implementer writes only that method.
         */
        default void onSaleOptionsReceived(PosSaleOptionsResponse response) { showSaleOptions(response); }
    }

    /** What PosOffersFetcher.fetchPosOffers hands the request built from the options form to. */
    interface PosOffersRequestListener {
        /**
         * Its only method makes it a functional interface that a lambda can implement; it does not
         * extend RequestListener.
         */
        void onPosOffersRequest(GetPosOffersRequest request);
    }

    /** The options form's answers go out as the campaign questions; then the POS types load. */
    interface PosChoicesListener extends PosOffersRequestListener, RequestListener {
        void requestCampaignQuestions(GetPosOffersRequest request);

        void loadOkcTypes();

        /**
         * Routes the built request into requestCampaignQuestions, so a PosChoicesListener can be
         * handed wherever a PosOffersRequestListener is expected.
         */
        default void onPosOffersRequest(GetPosOffersRequest request) { requestCampaignQuestions(request); }
    }

    interface OkcTypeListener extends RequestListener {
        void onOkcTypeListReceived(PosOKCTypeList list);

        /** The chosen OKC models were recorded (`ClearCallback`). */
        void onCleared();
    }

    /** What OKCPosSelection.submitSelection reports the recorded models to. */
    interface OKCPosOptionsListener extends OkcTypeListener {
    }

    /**
     * Sits two levels below OkcTypeListener and supplies both of its methods as defaults, leaving
     * showOkcChoices and retryPosChoices to implement.
     */
    interface OkcChoicesListener extends OKCPosOptionsListener {
        void showOkcChoices(PosOKCTypeList response);

        /** After the OKC models are recorded the POS offers load. */
        void retryPosChoices();

        default void onOkcTypeListReceived(PosOKCTypeList list) { showOkcChoices(list); }

        default void onCleared() { retryPosChoices(); }
    }

    /**
     * The list and its unavailable outcome are separate methods, as with OkcPosIdsCallback.
     */
    interface PosMidListListener extends RequestListener {
        void onPosMidListReceived(ArrayList<OKCPosMaliID> list);

        void onPosMidListUnavailable();
    }

    /**
     * Maps the list onto requestMaliIds and the unavailable case onto showOkcModelListWithoutMali,
     * so implementers write only those two.
     */
    interface MaliListener extends PosMidListListener {
        void requestMaliIds(ArrayList<OKCPosMaliID> response);

        void showOkcModelListWithoutMali();

        default void onPosMidListReceived(ArrayList<OKCPosMaliID> list) { requestMaliIds(list); }

        default void onPosMidListUnavailable() { showOkcModelListWithoutMali(); }
    }

    /** What PosOffersFormFactory.dispatchSelectedOffers hands the chosen offer to. */
    interface PosOfferSelectionListener {
        /**
         * A single abstract method, so a lambda can implement it; like PosOffersRequestListener it
         * does not extend RequestListener.
         */
        void onPosOfferSelected(PosOffers offer);
    }

    /**
     * Implements both parents' abstract methods as defaults: received offers go to
     * showPosSelection, a picked offer to setCampaign.
     */
    interface PosSelectionListener extends PosOffersListener, PosOfferSelectionListener {
        void showPosSelection(GetPosOffersResponse response);

        void setCampaign(PosOffers campaign);

        default void onPosOffersReceived(GetPosOffersResponse response) { showPosSelection(response); }

        default void onPosOfferSelected(PosOffers offer) { setCampaign(offer); }
    }

    /**
     * Adapts CampaignSetCallback so callers can invoke onCampaignSet while the implementer writes
     * onCampaignResponse.
     */
    interface CampaignSetListener extends CampaignSetCallback {
        void onCampaignResponse(PosCampaignResponse response);

        default void onCampaignSet(PosCampaignResponse response) { onCampaignResponse(response); }
    }

    interface AppointmentStatusListener extends RequestListener {
        /**
         * Same name and parameter as AppointmentStatusCallback.onAppointmentStatus, so one method
         * satisfies both interfaces when a class implements them together.
         */
        void onAppointmentStatus(PosAppointmentStatusResponse response);

        /**
         * The callback-side name here is onAppointmentStatusReceived, forwarding to the abstract
         * method above.
         */
        default void onAppointmentStatusReceived(PosAppointmentStatusResponse response) { onAppointmentStatus(response); }
    }

    /** The form's appointment steps: the status, asked once the company answers are taken. */
    interface AppointmentListener extends RequestListener {
        void loadAppointmentStatus();
    }

    interface DynamicFormListener extends RequestListener {
        void onDynamicFormReceived(DynamicFormPos form);
    }

    /** The package detail screen's name for DynamicFormListener. */
    interface PosPackageDetailListener extends DynamicFormListener {
        void onPackageDetailLoaded(DynamicFormPos form);

        /**
         * Overriding onDynamicFormReceived in an implementer would skip onPackageDetailLoaded,
         * since only this default joins the two.
         */
        default void onDynamicFormReceived(DynamicFormPos form) { onPackageDetailLoaded(form); }
    }

    interface AdvantagesListener extends RequestListener {
        void onAdvantagesReceived(PosAdvantagesResponse response);
    }

    /** The advantages screen's name for AdvantagesListener. */
    interface PosAdvantagesListener extends AdvantagesListener {
        void onAdvantagesLoaded(PosAdvantagesResponse data);

        /**
         * As with the package detail screen, the advantages data passes unchanged from the generic
         * name to the screen's name.
         */
        default void onAdvantagesReceived(PosAdvantagesResponse response) { onAdvantagesLoaded(response); }
    }

    interface BonusDetailListener extends RequestListener {
        void onBonusDetailReceived(PosBonusDetailResponse response);
    }

    /** The bonus detail screen's name for BonusDetailListener. */
    interface PosBonusDetailListener extends BonusDetailListener {
        void onBonusDetailLoaded(PosBonusDetailResponse data);

        default void onBonusDetailReceived(PosBonusDetailResponse response) { onBonusDetailLoaded(response); }
    }

    /**
     * Declares completion with no payload; any result the flow produced is not passed through this
     * listener.
     */
    interface PosFlowListener extends RequestListener {
        void onPosFlowComplete();
    }

    /** The presenter's name for PosFlowListener: the courier appointment booked ends the flow. */
    interface VoidCallback extends PosFlowListener {
        void onAppointmentSuccess();

        /**
         * Forwards completion to onAppointmentSuccess, so invoking onPosFlowComplete on a
         * VoidCallback runs the implementer's appointment handler.
         */
        default void onPosFlowComplete() { onAppointmentSuccess(); }
    }
}
