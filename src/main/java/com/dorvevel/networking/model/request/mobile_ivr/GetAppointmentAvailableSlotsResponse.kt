/*
 * Response wrapping the offered appointment slots, read from the JSON key "SlotModelList"; the
 * list itself may be null.
 */
package com.dorvevel.networking.model.request.mobile_ivr

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetAppointmentAvailableSlotsResponse(
    @SerializedName("SlotModelList") var slotModelList : List<SlotModel>?
): Serializable
