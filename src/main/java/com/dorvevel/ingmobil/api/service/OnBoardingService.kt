/*
 * Declares the onboarding HTTP endpoints as a Retrofit interface, so callers get a Call for each
 * request and choose whether to run it with execute or enqueue. Every response is wrapped in
 * CompositionResponse, and that wrapper's type argument carries the payload. Endpoints that do not
 * return a payload use EmptyResponse. Reads are GET requests that take their inputs as query
 * parameters. Writes are POST requests that send a request model as the body. Paths are relative
 * to the base URL of whichever Retrofit instance builds the interface.
 */
package com.dorvevel.ingmobil.api.service

import com.dorvevel.networking.model.common.DynamicForm
import com.dorvevel.networking.model.request.corporateloan.ConfirmCompanyQuestionAnswersRequest
import com.dorvevel.networking.model.request.corporateloan.ExecuteOnboardingQuestionsRequest
import com.dorvevel.networking.model.request.corporateloan.GetBranchListResponse
import com.dorvevel.networking.model.request.corporateloan.GetCityListResponse
import com.dorvevel.networking.model.request.corporateloan.GetDefaultBranchResponse
import com.dorvevel.networking.model.request.corporateloan.GetOnboardingQuestionsInformationResponse
import com.dorvevel.networking.model.request.corporateloan.ProcessParameterRequest
import com.dorvevel.networking.model.request.corporateloan.SendQuestionAnswersResponse
import com.dorvevel.networking.model.request.onboarding.SMSOtpRequest
import com.dorvevel.networking.model.request.onboarding.SendMismatchQuestionListRequest
import com.dorvevel.networking.model.request.onboarding.SetKVKKFrameContractAcceptedRequest
import com.dorvevel.networking.model.request.onboarding.ValidateIdentityRequest
import com.dorvevel.networking.model.request.onboarding.ValidateIdentityResponse
import com.dorvevel.networking.model.request.onboarding.ValidateSMSOtpRequest
import com.dorvevel.networking.model.request.onboarding.ValidateSMSOtpResponse
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.response.utility.ContractResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OnBoardingService {
    /**
     * Uses the "static" questions path, unlike confirmQuestionAnswers, and returns no payload.
     */
    @POST("onboarding/questions/static/execute")
    fun executeOnboardingQuestions(
        @Body request: ExecuteOnboardingQuestionsRequest
    ): Call<CompositionResponse<EmptyResponse>>

    /**
     * The city code is sent as the "CityCode" query value, and Retrofit URL-encodes it.
     */
    @GET("onboarding/branch")
    fun getBranchList(
        @Query("CityCode") cityCode: Long
    ): Call<CompositionResponse<GetBranchListResponse>>

    @GET("onboarding/city")
    fun getCityList(): Call<CompositionResponse<GetCityListResponse>>

    /**
     * Both parameters are non-null Strings, so both query keys are always present in the URL.
     */
    @GET("onboarding/defaultbranch")
    fun getDefaultBranch(
        @Query("IdentityNumber") identityNumber: String,
        @Query("FlowId") FlowId: String
    ): Call<CompositionResponse<GetDefaultBranchResponse>>

    @GET("onboarding/mismatch")
    fun getMismatchQuestions(
        @Query("IdentityNumber") identityNumber: String,
        @Query("PhoneNumber") phoneNumber: String
    ): Call<CompositionResponse<DynamicForm>>

    /**
     * This overload sends no query parameters at all, while the next overload sends four to the
     * same path.
     */
    @GET("onboarding/contract/obizz")
    fun getObizzKVKKContract(): Call<CompositionResponse<ContractResponse>>

    /**
     * Kotlin callers that omit formContentType send 2, through the generated default-argument
     * bridge. Java callers must pass the value explicitly.
     */
    @GET("onboarding/contract/obizz")
    fun getObizzKVKKContract(
        @Query("FlowId") flowId: String,
        @Query("IdentityNumber") identityNumber: String,
        @Query("PhoneNumber") phoneNumber: String,
        @Query("FormContentTypeEnum") formContentType: Int = 2
    ): Call<CompositionResponse<ContractResponse>>

    /**
     * Returns a DynamicForm, the same payload type as getMismatchQuestions, so both can be
     * rendered the same way.
     */
    @GET("onboarding/questions")
    fun getQuestions(
        @Query("IdentityNumber") identityNumber: String,
        @Query("FlowId") FlowId: String
    ): Call<CompositionResponse<DynamicForm>>

    @GET("onboarding/questions/information")
    fun getQuestionsInformation(
        @Query("IdentityNumber") identityNumber: String
    ): Call<CompositionResponse<GetOnboardingQuestionsInformationResponse>>

    @POST("onboarding/process/task")
    fun postOnBoardingProcess(
        @Body request: ProcessParameterRequest
    ): Call<CompositionResponse<EmptyResponse>>

    @POST("onboarding/mismatch")
    fun sendMismatchQuestions(
        @Body request: SendMismatchQuestionListRequest
    ): Call<CompositionResponse<EmptyResponse>>

    @POST("onboarding/otp/sms")
    fun sendOtpSMS(
        @Body request: SMSOtpRequest
    ): Call<CompositionResponse<EmptyResponse>>

    /**
     * The response carries SendQuestionAnswersResponse rather than EmptyResponse, so callers can
     * read a result from it.
     */
    @POST("onboarding/questions/execute")
    fun confirmQuestionAnswers(
        @Body request: ConfirmCompanyQuestionAnswersRequest
    ): Call<CompositionResponse<SendQuestionAnswersResponse>>

    /**
     * A POST to the same path as the contract GETs above. The body model, rather than the path,
     * tells the two apart.
     */
    @POST("onboarding/contract/obizz")
    fun setKVKKContractAccepted(
        @Body request: SetKVKKFrameContractAcceptedRequest
    ): Call<CompositionResponse<EmptyResponse>>

    @POST("onboarding/validate/identitynumber")
    fun validateIdentity(
        @Body request: ValidateIdentityRequest
    ): Call<CompositionResponse<ValidateIdentityResponse>>

    /**
     * Uses a different path from sendOtpSMS and is the only SMS endpoint that returns a typed
     * payload.
     */
    @POST("onboarding/otp/validate/sms")
    fun validateOtpSMS(
        @Body request: ValidateSMSOtpRequest
    ): Call<CompositionResponse<ValidateSMSOtpResponse>>
}
