/*
 * Appointment body that pairs an identity number and flow id with an arrival date and signboard
 * name, serialized by Gson under capitalized keys.
 */
package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostAppointmentRequest(
    @SerializedName("IdentityNumber")
    val identityNumber: String,
    @SerializedName("FlowId")
    val flowId: String,
    @SerializedName("ArrivalDate")
    val arrivalDate: ArrivalDate,
    @SerializedName("SignboardName")
    val signboardName: String,
) : Serializable
