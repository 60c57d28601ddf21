/*
 * Wraps the boolean result flag of an appointment status check.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key ResultFlag maps to the property result.
 */
data class GetAppointmentStatusResponse (
  @SerializedName("ResultFlag")  val result : Boolean
) : Serializable
