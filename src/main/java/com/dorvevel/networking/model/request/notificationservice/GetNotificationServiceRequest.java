/*
 * Adds no fields and names CompositionResponse<GetNotificationServiceResponse> as its reply type,
 * pairing it with the response class in the same package.
 */
package com.dorvevel.networking.model.request.notificationservice;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class GetNotificationServiceRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetNotificationServiceResponse>>(){}.getType();
    }
}
