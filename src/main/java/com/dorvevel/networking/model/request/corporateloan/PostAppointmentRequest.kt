/*
 * Carries an identity number, flow id, arrival date and signboard name, which Gson writes under
 * capitalized keys of the same names.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.request.eorange.ArrivalDate
import java.io.Serializable

/**
 * The arrival date is the ArrivalDate type from the eorange request package, not a plain string.
 */
data class PostAppointmentRequest(
    @SerializedName("IdentityNumber") val identityNumber: String,
    @SerializedName("FlowId") val flowId: String,
    @SerializedName("ArrivalDate") val arrivalDate: ArrivalDate,
    @SerializedName("SignboardName") val signboardName: String,
): Serializable
