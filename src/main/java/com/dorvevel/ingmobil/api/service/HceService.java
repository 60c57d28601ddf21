/*
 * Declares the Retrofit endpoints for HCE card activation: registering, checking and dropping a
 * registration, reporting a login, provisioning a card, setting its limit, and informing the
 * server about digital cards on the device. Each method returns an unexecuted Call around a
 * CompositionResponse, and most use EmptyResponse as the payload type.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.hce.HCEActivationIsRegisteredResponse;
import com.dorvevel.networking.model.request.hce.HCEInformDigitalCardsOnDeviceRequest;
import com.dorvevel.networking.model.request.hce.HCEProvisionCardDispatcherRequest;
import com.dorvevel.networking.model.request.hce.HCEProvisionCardSetLimitRequest;
import com.dorvevel.networking.model.request.hce.HCERegisterActivationRequest;
import com.dorvevel.networking.model.request.hce.HCERegisterActivationResponse;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Paths mix the card/hce and card/cards/hce prefixes, so each has to be copied exactly when moved
 * or renamed.
 */
public interface HceService {
    @POST("card/hce/activation/register")
    Call<CompositionResponse<HCERegisterActivationResponse>> hceRegisterActivation(@Body HCERegisterActivationRequest hceRegisterActivationRequest);

    /**
     * POST with no body parameter, so Retrofit sends an empty request body.
     * hceApplicationSuccessLoginOccurred works the same way.
     */
    @POST("card/hce/registration/drop")
    Call<CompositionResponse<EmptyResponse>> hceDropActivation();

    /**
     * Its response type is the only way to learn the registration state before calling register or
     * drop.
     */
    @GET("card/cards/hce/registration/check")
    Call<CompositionResponse<HCEActivationIsRegisteredResponse>> hceActivationIsRegistered();

    @POST("card/hce/login")
    Call<CompositionResponse<EmptyResponse>> hceApplicationSuccessLoginOccurred();

    @POST("card/cards/hce/provision")
    Call<CompositionResponse<EmptyResponse>> hceProvisionCard(@Body HCEProvisionCardDispatcherRequest hceProvisionCardDispatcherRequest);

    /**
     * Sets the limit through its own request type on the provision/setlimit path, separate from
     * hceProvisionCard.
     */
    @POST("card/cards/hce/provision/setlimit")
    Call<CompositionResponse<EmptyResponse>> hceSetLimit(@Body HCEProvisionCardSetLimitRequest hceProvisionCardSetLimitRequest);

    @POST("card/hce/digitalcards/inform")
    Call<CompositionResponse<EmptyResponse>> hceInformDigitalCardsOnDevice(@Body HCEInformDigitalCardsOnDeviceRequest hceInformDigitalCardsOnDeviceRequest);
}
