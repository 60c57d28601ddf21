/*
 * Sends a list of push settings to be updated. Gson serializes it as a JSON array under
 * PushSettingsList, and the reply is parsed as a CompositionResponse wrapping
 * UpdatePushNotificationSettingsResponse.
 */
package com.dorvevel.networking.model.request.push_notification;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.PushSettingsModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.push_notification.UpdatePushNotificationSettingsResponse;

import java.lang.reflect.Type;
import java.util.List;

public class UpdatePushNotificationSettingsRequest extends CompositionRequest {
    /**
     * If this stays null, Gson leaves the key out by default. An empty list goes out as an empty
     * array.
     */
    @SerializedName("PushSettingsList")
    private List<PushSettingsModel> pushSettingsList;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdatePushNotificationSettingsResponse>>() {}.getType();
    }

    public List<PushSettingsModel> getPushSettingsList() {
        return pushSettingsList;
    }

    /**
     * Keeps the caller's list itself, so items added or removed before serialization change what
     * is sent.
     */
    public void setPushSettingsList(List<PushSettingsModel> pushSettingsList) {
        this.pushSettingsList = pushSettingsList;
    }
}
