/*
 * Declares the Retrofit calls for IVR appointments and calls: reading the active appointment, free
 * slots, the IVR menu and its waiting time, and cancelling or saving appointments and calls. Each
 * returns an unexecuted Call whose reply is parsed into CompositionResponse.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.mobile_ivr.CancelIVRAppointmentRequest;
import com.dorvevel.networking.model.request.mobile_ivr.GetActiveAppointmentInfoResponse;
import com.dorvevel.networking.model.request.mobile_ivr.GetAppointmentAvailableSlotsResponse;
import com.dorvevel.networking.model.request.mobile_ivr.GetIVROperationsResponse;
import com.dorvevel.networking.model.request.mobile_ivr.GetWaitingTimeRequest;
import com.dorvevel.networking.model.request.mobile_ivr.GetWaitingTimeResponse;
import com.dorvevel.networking.model.request.mobile_ivr.SaveAppointmentInfoRequest;
import com.dorvevel.networking.model.request.mobile_ivr.SaveIVRCallRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MobileIVRService {

    // IVR
    @GET("ivroperations/getactiveapptinfo")
    Call<CompositionResponse<GetActiveAppointmentInfoResponse>> getActiveAppointmentInfo();

    @GET("ivroperations/getApptAvailableSlots")
    Call<CompositionResponse<GetAppointmentAvailableSlotsResponse>> getAppointmentAvailableSlots();

    @POST("ivroperations/ivrmenu/get")
    Call<CompositionResponse<GetIVROperationsResponse>> getIVROperations();

    /**
     * Unlike the menu read above, the waiting time query carries its input as a
     * GetWaitingTimeRequest body.
     */
    @POST("ivroperations/ivrmenu/getwaitingtime")
    Call<CompositionResponse<GetWaitingTimeResponse>> getWaitingTime(@Body GetWaitingTimeRequest request);

    /**
     * The three write calls below return EmptyResponse, so they carry no payload beyond the
     * CompositionResponse wrapper.
     */
    @POST("ivroperations/cancelivrappt")
    Call<CompositionResponse<EmptyResponse>> cancelIVRAppointment(@Body CancelIVRAppointmentRequest request);

    @POST("ivroperations/saveApptInfo")
    Call<CompositionResponse<EmptyResponse>> saveAppointmentInfo(@Body SaveAppointmentInfoRequest request);

    @POST("ivroperations/saveivrcall")
    Call<CompositionResponse<EmptyResponse>> saveIVRCall(@Body SaveIVRCallRequest request);
}
