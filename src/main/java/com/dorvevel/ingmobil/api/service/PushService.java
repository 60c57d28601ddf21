/*
 * Declares Retrofit POST endpoints that register or update a push XID and insert or update push
 * action records. Three of them return an EmptyResponse wrapper.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.notificationservice.InsertPushActionRequest;
import com.dorvevel.networking.model.request.notificationservice.InsertPushActionResponse;
import com.dorvevel.networking.model.request.notificationservice.UpdatePushActionRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.request.ralnevan.RegisterPushXIDRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushService {
	/**
	 * registerXid and updateXid send the same RegisterPushXIDRequest type. Only the path decides
	 * whether the server inserts or updates.
	 */
	@POST("push/insert")
	Call<CompositionResponse<EmptyResponse>> registerXid(@Body RegisterPushXIDRequest request);
	
	@POST("push/update")
	Call<CompositionResponse<EmptyResponse>> updateXid(@Body RegisterPushXIDRequest request);
	
	/**
	 * Only the action insert returns a typed payload, InsertPushActionResponse. The update below
	 * takes a separate UpdatePushActionRequest and returns EmptyResponse.
	 */
	@POST("push/action/insert")
	Call<CompositionResponse<InsertPushActionResponse>> insertPushAction(@Body InsertPushActionRequest request);
	
	@POST("push/action/update")
	Call<CompositionResponse<EmptyResponse>> updatePushActionWithPushID(@Body UpdatePushActionRequest request);
	
}
