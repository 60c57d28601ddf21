package com.dorvevel.networking.model.response.push_notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class UpdatePushNotificationSettingsResponse implements Serializable {
}
