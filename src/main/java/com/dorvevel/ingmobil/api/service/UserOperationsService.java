/*
 * Declares Retrofit endpoints for the user's profile data: consent, policy e-mails, missing
 * credentials and ID card upload, e-government data, address, contract, push-notification
 * conditions and the saved e-mail list. POST methods send a request model as the body, while GET
 * methods take no arguments. Several paths also appear in UserService with other models, so the
 * interface a caller picks decides which model the same response is parsed into.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.request.user_operations.GetAddressInformationResponse;
import com.dorvevel.networking.model.request.user_operations.SendCustomerPolicyRequest;
import com.dorvevel.networking.model.request.user_operations.UpdateConsentRequest;
import com.dorvevel.networking.model.request.user_operations.UpdateUserEmailListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetEGovernmentDataResponse;
import com.dorvevel.networking.model.response.user_operations.GetEGovernmentVisibilityResponse;
import com.dorvevel.networking.model.response.user_operations.GetMissingCredentialsResponse;
import com.dorvevel.networking.model.response.user_operations.PushNotificationConditionResponse;
import com.dorvevel.networking.model.response.user_operations.SendCustomerPolicyResponse;
import com.dorvevel.networking.model.response.user_operations.UpdateMissingAbroadConnectionRequest;
import com.dorvevel.networking.model.response.user_operations.UpdateUserEmailListResponse;
import com.dorvevel.networking.model.response.user_operations.UploadIdCardRequest;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserOperationsService {
    /**
     * Same path and request model as UserService.updateConsent, but typed with EmptyResponse
     * instead of UpdateConsentResponse.
     */
    @POST("user/consent/update")
    Call<CompositionResponse<EmptyResponse>>  updateConsent(@Body UpdateConsentRequest request);

    /**
     * Both policy e-mail calls share their request and response models and differ only in path.
     */
    @POST("user/bespolicy/email")
    Call<CompositionResponse<SendCustomerPolicyResponse>> sendBesPolicy(@Body SendCustomerPolicyRequest request);

    @POST("user/customerpolicy/email")
    Call<CompositionResponse<SendCustomerPolicyResponse>> sendCustomerPolicy(@Body SendCustomerPolicyRequest request);

    @POST("user/credentials/abroad/connections")
    Call<CompositionResponse<EmptyResponse>> updateMissingAbroadConnection(@Body UpdateMissingAbroadConnectionRequest request);

    /**
     * The e-government control and data calls are separate GETs with distinct response models;
     * nothing here requires calling one before the other.
     */
    @GET("user/egovernmentcontrol")
    Call<CompositionResponse<GetEGovernmentVisibilityResponse>> getEGovernmentControl();

    @GET("user/egovernmentdata")
    Call<CompositionResponse<GetEGovernmentDataResponse>> getEGovernmentData();

    /**
     * Same path as UserService.getAddressList, but the GetAddressInformationResponse here is
     * imported from the request package, a different class from the one UserService uses.
     */
    @GET("user/address/get")
    Call<CompositionResponse<GetAddressInformationResponse>>  getAddressList();

    @GET("user/credentials/check")
    Call<CompositionResponse<GetMissingCredentialsResponse>>  getUserMissingCredentials();

    @POST("user/credentials/idcard")
    Call<CompositionResponse<EmptyResponse>>  uploadIdCard(@Body UploadIdCardRequest request);

    @GET("user/consent/privatedataprotection")
    Call<CompositionResponse<ContractResponse>>  getContract();

    @GET("user/pushnotification/conditions")
    Call<CompositionResponse<PushNotificationConditionResponse>>  getPushNotificationConditions();

    /** The user's saved e-mail addresses as the e-mail picker leaves them (an address deleted). */
    @POST("user/email/update")
    Call<CompositionResponse<UpdateUserEmailListResponse>> updateEmailList(@Body UpdateUserEmailListRequest request);
}
