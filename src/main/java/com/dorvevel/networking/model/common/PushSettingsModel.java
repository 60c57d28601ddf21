/*
 * Holds one push notification setting read by Gson: a display string, a type and an on/off status.
 * The status can be set from the enum or from a boolean, and isActive reads it back as a boolean.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class PushSettingsModel {

    @SerializedName("PushNotificationTypeDisplayValue")
    private String pushNotificationTypeDisplayValue;

    @SerializedName("PushNotificationType")
    private PushNotificationTypeEnum pushNotificationType;

    @SerializedName("Status")
    private PushNotificationStatusEnum status;

    public String getPushNotificationTypeDisplayValue() {
        return pushNotificationTypeDisplayValue;
    }

    public void setPushNotificationTypeDisplayValue(String pushNotificationTypeDisplayValue) {
        this.pushNotificationTypeDisplayValue = pushNotificationTypeDisplayValue;
    }

    public PushNotificationTypeEnum getPushNotificationType() {
        return pushNotificationType;
    }

    public void setPushNotificationType(PushNotificationTypeEnum pushNotificationType) {
        this.pushNotificationType = pushNotificationType;
    }

    public PushNotificationStatusEnum getStatus() {
        return status;
    }

    public void setStatus(PushNotificationStatusEnum status) {
        this.status = status;
    }

    /**
     * Maps true to Active and false to Passive, so a switch state can be stored directly; a null
     * literal instead resolves to the enum overload.
     */
    public void setStatus(boolean status) {
        this.status = status ? PushNotificationStatusEnum.Active : PushNotificationStatusEnum.Passive;
    }

    /**
     * Returns false both for Passive and when status is still null.
     */
    public boolean isActive() {
        return this.getStatus() == PushNotificationStatusEnum.Active;
    }
}
