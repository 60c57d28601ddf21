/*
 * Requests the current push notification settings without sending any fields of its own. The reply
 * is parsed as a CompositionResponse wrapping GetPushNotificationSettingsListResponse.
 */
package com.dorvevel.networking.model.request.push_notification;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.push_notification.GetPushNotificationSettingsListResponse;

import java.lang.reflect.Type;

public class GetPushNotificationSettingsListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // Uses TypeToken so the generic argument is kept at runtime.
        return new TypeToken<CompositionResponse<GetPushNotificationSettingsListResponse>>() {}.getType();
    }
}
