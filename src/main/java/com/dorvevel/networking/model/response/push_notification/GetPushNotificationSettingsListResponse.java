/*
 * Holds the parsed body of a push settings reply. Gson reads the list from the "PushSettingsList"
 * key, and callers reach it through the getter or setter.
 */
package com.dorvevel.networking.model.response.push_notification;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.PushSettingsModel;

import java.util.List;

public class GetPushNotificationSettingsListResponse {
    @SerializedName("PushSettingsList")
    private List<PushSettingsModel> pushSettingsList;

    /**
     * Returns null when the reply carried no such key.
     */
    public List<PushSettingsModel> getPushSettingsList() {
        return pushSettingsList;
    }

    public void setPushSettingsList(List<PushSettingsModel> pushSettingsList) {
        this.pushSettingsList = pushSettingsList;
    }
}
