/*
 * Request body identifying a push action solely through its PushId string.
 */
package com.dorvevel.networking.model.request.notificationservice

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdatePushActionRequest(
        @SerializedName("PushId") var pushId : String
) : Serializable
