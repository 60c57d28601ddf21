/*
 * Request body that names the slot to cancel, sent under the JSON key "SlotID".
 */
package com.dorvevel.networking.model.request.mobile_ivr

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CancelIVRAppointmentRequest(
    @SerializedName("SlotID") var slotId : Int?
) : Serializable
