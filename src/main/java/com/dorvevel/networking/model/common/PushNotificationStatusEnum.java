/*
 * Two push notification states, Active carrying 1 and Passive carrying 2, which PushSettingsModel
 * uses for its status field.
 */
package com.dorvevel.networking.model.common;

public enum PushNotificationStatusEnum {

    Active(1),

    Passive(2);

    private int pushNotificationStatusEnum;

    PushNotificationStatusEnum(int pushNotificationStatusEnum) {
        this.pushNotificationStatusEnum = pushNotificationStatusEnum;
    }
}
