/*
 * Declares the authentication and activation HTTP endpoints as a Retrofit interface, where each
 * method returns a Call wrapping CompositionResponse that sends nothing until executed or
 * enqueued. Pre-registration and login each come in user and tckn variants. One-time passwords
 * split into SMS send and validate and into soft insert and cancel. The remaining calls cover
 * password change and period, instant password entry and confirm, QR login and activation, the
 * corporate SMS blacklist, logout and removal. Calls without a declared payload type return only a
 * raw CompositionResponse.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.activation.ChangePasswordRequest;
import com.dorvevel.networking.model.request.activation.ConfirmRemoveCorporateUserSmsBlacklistRequest;
import com.dorvevel.networking.model.request.activation.ConfirmSmsOtpRequest;
import com.dorvevel.networking.model.request.activation.ExecuteRemoveCorporateUserSmsBlacklistRequest;
import com.dorvevel.networking.model.request.activation.CancelSoftOtpRequest;
import com.dorvevel.networking.model.request.activation.InsertSoftOtpRequest;
import com.dorvevel.networking.model.request.activation.InstantPasswordConfirmRequest;
import com.dorvevel.networking.model.request.activation.InstantPasswordEntryRequest;
import com.dorvevel.networking.model.request.activation.LoginWithTcknRequest;
import com.dorvevel.networking.model.request.activation.LoginWithUserRequest;
import com.dorvevel.networking.model.request.activation.LogoutRequest;
import com.dorvevel.networking.model.request.activation.PreRegisterWithTcknRequest;
import com.dorvevel.networking.model.request.activation.PreRegisterWithUserRequest;
import com.dorvevel.networking.model.request.activation.SendSmsOtpRequest;
import com.dorvevel.networking.model.request.activation.UpdateUserOtpTypeRequest;
import com.dorvevel.networking.model.request.qr.QRLoginRequest;
import com.dorvevel.networking.model.request.qr.QrRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.ChangePasswordResponse;
import com.dorvevel.networking.model.response.activation.CommunicationResponse;
import com.dorvevel.networking.model.response.activation.ConfirmRemoveCorporateUserSmsBlacklistResponse;
import com.dorvevel.networking.model.response.activation.ConfirmSmsOtpResponse;
import com.dorvevel.networking.model.response.activation.GetPasswordPeriodResponse;
import com.dorvevel.networking.model.response.activation.GetUserOtpTypeResponse;
import com.dorvevel.networking.model.response.activation.CancelSoftOtpResponse;
import com.dorvevel.networking.model.response.activation.InsertSoftOtpResponse;
import com.dorvevel.networking.model.response.activation.InstantPasswordConfirmResponse;
import com.dorvevel.networking.model.response.activation.InstantPasswordEntryResponse;
import com.dorvevel.networking.model.response.activation.LoginBaseResponse;
import com.dorvevel.networking.model.response.activation.LoginWithUserResponse;
import com.dorvevel.networking.model.response.activation.PreRegisterWithTcknResponse;
import com.dorvevel.networking.model.response.activation.PreRegisterWithUserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ActivationService {

    /**
     * The two pre-registration variants post to sibling paths and parse distinct response classes.
     */
    @POST("preregister/user")
    Call<CompositionResponse<PreRegisterWithUserResponse>> preRegisterWithUser(
            @Body PreRegisterWithUserRequest request);

    @POST("preregister/tckn")
    Call<CompositionResponse<PreRegisterWithTcknResponse>> preRegisterWithTckn(
            @Body PreRegisterWithTcknRequest request);

    /**
     * loginWithUser and loginWithTckn both parse LoginBaseResponse, while qrLogin parses
     * LoginWithUserResponse.
     */
    @POST("login/user")
    Call<CompositionResponse<LoginBaseResponse>> loginWithUser(@Body LoginWithUserRequest request);

    @POST("login/tckn")
    Call<CompositionResponse<LoginBaseResponse>> loginWithTckn(@Body LoginWithTcknRequest request);

    @POST("login/qr")
    Call<CompositionResponse<LoginWithUserResponse>> qrLogin(@Body QRLoginRequest request);

    /**
     * Logout sends a LogoutRequest body and reads only the raw envelope.
     */
    @POST("logout")
    Call<CompositionResponse> logout(@Body LogoutRequest request);

    @GET("pass/period")
    Call<CompositionResponse<GetPasswordPeriodResponse>> getPasswordPeriod();

    @POST("login/pass")
    Call<CompositionResponse<ChangePasswordResponse>> changePassword(
            @Body ChangePasswordRequest request);

    /**
     * Instant password entry and confirm use separate request and response classes on sibling
     * paths under login/instant.
     */
    @POST("login/instant/entry")
    Call<CompositionResponse<InstantPasswordEntryResponse>> startInstantPassword(
            @Body InstantPasswordEntryRequest request);

    @POST("login/instant/confirm")
    Call<CompositionResponse<InstantPasswordConfirmResponse>> confirmInstantPassword(
            @Body InstantPasswordConfirmRequest request);

    /**
     * sendSmsOtp returns only the envelope; the code itself is checked through validateSmsOtp,
     * which parses a ConfirmSmsOtpResponse payload.
     */
    @POST("otp/sms")
    Call<CompositionResponse> sendSmsOtp(@Body SendSmsOtpRequest request);

    @POST("otp/validate/sms")
    Call<CompositionResponse<ConfirmSmsOtpResponse>> validateSmsOtp(
            @Body ConfirmSmsOtpRequest request);

    @POST("otp/soft")
    Call<CompositionResponse<InsertSoftOtpResponse>> insertSoftOtp(@Body InsertSoftOtpRequest request);

    @POST("otp/soft/cancel")
    Call<CompositionResponse<CancelSoftOtpResponse>> cancelSoftOtp(@Body CancelSoftOtpRequest request);

    /**
     * otp/type is one path with two HTTP methods: GET reads the current type and POST sets it from
     * UpdateUserOtpTypeRequest.
     */
    @GET("otp/type")
    Call<CompositionResponse<GetUserOtpTypeResponse>> getUserOtpType();

    @POST("otp/type")
    Call<CompositionResponse> updateUserOtpType(@Body UpdateUserOtpTypeRequest request);

    @GET("activation/communication")
    Call<CompositionResponse<CommunicationResponse>> getCommunication();

    /**
     * qrActivation posts to qr/validate, which is a different path from the login/qr endpoint used
     * by qrLogin.
     */
    @POST("qr/validate")
    Call<CompositionResponse> qrActivation(@Body QrRequest qrRequest);

    /**
     * The corporate SMS blacklist removal is a confirm and execute pair, and execute returns only
     * the raw envelope.
     */
    @POST("user/blacklist/corporate/sms/confirm")
    Call<CompositionResponse<ConfirmRemoveCorporateUserSmsBlacklistResponse>> confirmRemoveCorporateUserSmsBlacklist(@Body ConfirmRemoveCorporateUserSmsBlacklistRequest request);

    @POST("user/blacklist/corporate/sms/execute")
    Call<CompositionResponse> executeRemoveCorporateUserSmsBlacklist(@Body ExecuteRemoveCorporateUserSmsBlacklistRequest request);

    /**
     * A GET with no body or parameters whose reply is the raw envelope.
     */
    @GET("activation/remove")
    Call<CompositionResponse> removeXId();
}
