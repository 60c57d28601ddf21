/*
 * Wraps the single ResultFlag boolean returned for a POS appointment status.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PosAppointmentStatusResponse(
    @SerializedName("ResultFlag")
    val resultFlag: Boolean
) : Serializable
