package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @param result true yada false durumunda bulunabilir.
 */
data class GetAppointmentStatusResponse(
    @SerializedName("ResultFlag")
    val result: Boolean,
) : Serializable
