/*
 * Declares Retrofit endpoints under the user path for consent update, address lists, notification
 * address, phone list, risk-profile control and the saved e-mail list, each returning a Call
 * wrapping a CompositionResponse.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.common.GetNotificationAddressInformationResponse;
import com.dorvevel.networking.model.common.PhoneListResponse;
import com.dorvevel.networking.model.request.user_operations.RiskProfileControlRequest;
import com.dorvevel.networking.model.request.user_operations.UpdateConsentRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetAddressInformationResponse;
import com.dorvevel.networking.model.response.user_operations.GetRPAControlResponse;
import com.dorvevel.networking.model.response.user_operations.GetUserEmailListResponse;
import com.dorvevel.networking.model.response.user_operations.UpdateConsentResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserService {
    @POST("user/consent/update")
    Call<CompositionResponse<UpdateConsentResponse>>  updateConsent(@Body UpdateConsentRequest request);

    @GET("user/address/get")
    Call<CompositionResponse<GetAddressInformationResponse>>  getAddressList();

    @GET("user/address/getnotification")
    Call<CompositionResponse<GetNotificationAddressInformationResponse>> getNotificationAddressInformation();

    /**
     * Reuses the GetAddressInformationResponse model of getAddressList for a separate debit-card
     * path.
     */
    @GET("user/address/debit/get")
    Call<CompositionResponse<GetAddressInformationResponse>>  getDebitCardAddressList();

    @GET("user/phonelist")
    Call<CompositionResponse<PhoneListResponse>> getPhoneList();

    /**
     * The only POST here besides updateConsent; the risk-profile request model goes in the body.
     */
    @POST("user/riskprofile/control")
    Call<CompositionResponse<GetRPAControlResponse>> executeRPAControl(@Body RiskProfileControlRequest request);

    /**
     * Reads the saved e-mail list that UserOperationsService.updateEmailList posts back.
     */
    @GET("user/email")
    Call<CompositionResponse<GetUserEmailListResponse>> getEmailList();
}
