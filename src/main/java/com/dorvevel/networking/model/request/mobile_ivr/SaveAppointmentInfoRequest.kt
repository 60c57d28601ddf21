/*
 * Request body that books a slot, sending the JSON keys "IVRKey" and "SlotID"; both may be null.
 */
package com.dorvevel.networking.model.request.mobile_ivr

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SaveAppointmentInfoRequest(

    @SerializedName("IVRKey")var ivrKey : String?,
    @SerializedName("SlotID") var slotID : Int?
) : Serializable
