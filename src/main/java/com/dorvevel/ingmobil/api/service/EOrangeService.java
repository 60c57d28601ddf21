/*
 * Declares the Retrofit endpoints of the eorange application flow: contract and consent handling,
 * identity and SMS OTP validation, onboarding questions, city and branch lookups, appointments and
 * currency selection. Each method returns an unexecuted Call whose response is converted into a
 * CompositionResponse around the endpoint's payload type. Several reads and writes share a path
 * and differ only in the HTTP method, so a path change has to reach both declarations. Its
 * appointment response types come from the eorange package and are separate classes from
 * CorporateLoanService's types of the same simple names.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.corporateloan.CourierTypeRequest;
import com.dorvevel.networking.model.request.eorange.EOrangeSetCurrencyRequest;
import com.dorvevel.networking.model.request.eorange.EOrangeSetCurrencyResponse;
import com.dorvevel.networking.model.request.eorange.ExecuteCorporateInfoAnswersRequest;
import com.dorvevel.networking.model.request.eorange.GetApplicationCurrencyResponse;
import com.dorvevel.networking.model.request.eorange.GetAppointmentStatusResponse;
import com.dorvevel.networking.model.request.eorange.GetAppointmentTimeResponse;
import com.dorvevel.networking.model.request.eorange.GetBranchListResponse;
import com.dorvevel.networking.model.request.eorange.GetCityListResponse;
import com.dorvevel.networking.model.request.eorange.GetCurrencyListRequest;
import com.dorvevel.networking.model.request.eorange.GetCurrencyListResponse;
import com.dorvevel.networking.model.request.eorange.GetOnboardingQuestionsInformationResponse;
import com.dorvevel.networking.model.request.eorange.PostAppointmentRequest;
import com.dorvevel.networking.model.request.eorange.ValidateIdentityAndSendSmsRequest;
import com.dorvevel.networking.model.request.eorange.ValidateIdentityAndSendSmsResponse;
import com.dorvevel.networking.model.request.eorange.ValidateOnboardingSmsOtpRequest;
import com.dorvevel.networking.model.request.eorange.ValidateOnboardingSmsOtpResponse;
import com.dorvevel.networking.model.request.onboarding.SetKVKKFrameContractAcceptedRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EOrangeService {

    @GET("eorange/application/contract/consent")
    Call<CompositionResponse<ContractResponse>> getContractConsent();

    /**
     * Reads from the same path that setKVKKContractAccepted posts to.
     */
    @GET("eorange/application/contract")
    Call<CompositionResponse<ContractResponse>> getObizzKVKKContract();

    /**
     * setKVKKContractAccepted and setContractConsent take the same request type but post to
     * different paths, the contract path and the consent path.
     */
    @POST("eorange/application/contract")
    Call<CompositionResponse<EmptyResponse>> setKVKKContractAccepted(@Body SetKVKKFrameContractAcceptedRequest setKVKKFrameContractAcceptedRequest);

    @POST("eorange/application/contract/consent")
    Call<CompositionResponse<EmptyResponse>> setContractConsent(@Body SetKVKKFrameContractAcceptedRequest setKVKKFrameContractAcceptedRequest);

    @POST("eorange/application/validate/identitynumber")
    Call<CompositionResponse<ValidateIdentityAndSendSmsResponse>> validateIdentityAndSendSms(@Body ValidateIdentityAndSendSmsRequest validateIdentityAndSendSmsRequest);

    /**
     * The OTP check has its own request and response types, separate from the identity validation
     * call before it in this interface.
     */
    @POST("eorange/application/otp/validate/sms")
    Call<CompositionResponse<ValidateOnboardingSmsOtpResponse>> validateOtpSMS(@Body ValidateOnboardingSmsOtpRequest validateOnboardingSmsOtpRequest);

    /**
     * Sends only IdentityNumber, with no FlowId, unlike the appointment lookups below. A null
     * identity number is left out of the query.
     */
    @GET("eorange/application/questions")
    Call<CompositionResponse<GetOnboardingQuestionsInformationResponse>> getOnboardingQuestionsInformation(@Query("IdentityNumber") String identityNumber);

    @POST("eorange/application/questions/execute")
    Call<CompositionResponse<EmptyResponse>> executeOnboardingQuestions(@Body ExecuteCorporateInfoAnswersRequest executeCorporateInfoAnswersRequest);

    @GET("eorange/application/city")
    Call<CompositionResponse<GetCityListResponse>> getCityList();

    /**
     * CityCode is a primitive long, so it is always sent and cannot be omitted as a null value
     * could; for example, 34 goes out as CityCode=34.
     */
    @GET("eorange/application/branch")
    Call<CompositionResponse<GetBranchListResponse>> getBranchList(@Query("CityCode") long city);

    /**
     * Sends the same IdentityNumber and FlowId query pair as the corporate loan appointment
     * lookups, but to the eorange path.
     */
    @GET("eorange/application/appointment/status")
    Call<CompositionResponse<GetAppointmentStatusResponse>> getAppointmentStatus(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId);

    @GET("eorange/application/appointment/time")
    Call<CompositionResponse<GetAppointmentTimeResponse>> getAppointmentTimes(@Query("IdentityNumber") String identityNumber, @Query("FlowId") String flowId);

    @POST("eorange/application/appointment/time")
    Call<CompositionResponse<EmptyResponse>> postAppointmentTime(@Body PostAppointmentRequest postAppointmentRequest);

    /**
     * The one path here outside the eorange prefix; it is the same endpoint and request type that
     * CorporateLoanService.postAppointmentType uses.
     */
    @POST("corporateloan/apply/appointment/type")
    Call<CompositionResponse<EmptyResponse>> postAppointmentType(@Body CourierTypeRequest courierTypeRequest);


    /**
     * Fetches the currency list with POST, so its filter criteria travel in the
     * GetCurrencyListRequest body.
     */
    @POST("eorange/application/currency/list")
    Call<CompositionResponse<GetCurrencyListResponse>> getCurrencyList(@Body GetCurrencyListRequest getCurrencyListRequest);

    @GET("eorange/application/currency")
    Call<CompositionResponse<GetApplicationCurrencyResponse>> getApplicationCurrency();

    /**
     * Writes the chosen currency and returns a response type of its own, while
     * getApplicationCurrency reads the current value with a parameterless GET.
     */
    @POST("eorange/application/currency/set")
    Call<CompositionResponse<EOrangeSetCurrencyResponse>> setCurrency(@Body EOrangeSetCurrencyRequest eOrangeSetCurrencyRequest);

}
