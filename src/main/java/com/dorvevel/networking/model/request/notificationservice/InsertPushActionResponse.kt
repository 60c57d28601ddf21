/*
 * Push action insert response, holding the PushId key also used by UpdatePushActionRequest.
 */
package com.dorvevel.networking.model.request.notificationservice

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InsertPushActionResponse (
        @SerializedName("PushId") var pushID : String
        ) : Serializable
