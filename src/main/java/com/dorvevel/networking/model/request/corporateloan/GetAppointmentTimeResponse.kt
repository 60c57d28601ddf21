/*
 * Holds a Gson-mapped appointment response with arrival dates, an address and a courier-time flag,
 * and it can be Java-serialized whole.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.request.eorange.ArrivalDate
import java.io.Serializable

/**
 * The arrival date list may be null, so callers must check it before iterating.
 */
data class GetAppointmentTimeResponse(
        @SerializedName("ArrivalDates")
        val arrivalDates: List<ArrivalDate>?,
        @SerializedName("Address")
        val address: String,
        @SerializedName("IsCourierTimeActive")
        val isCourierTimeActive: Boolean = false
) : Serializable
