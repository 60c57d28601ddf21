/*
 * Request body sent to record a push notification action.
 */
package com.dorvevel.networking.model.request.notificationservice

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class InsertPushActionRequest(
        @SerializedName("SendingDate") var sendingDate : Date,
        @SerializedName("PushNotificationType") var pushNotificationType : String?,
        @SerializedName("PushNotificationSubType") var pushNotificationSubType: String?,
        @SerializedName("CellCode") var cellCode: String?
) : Serializable
