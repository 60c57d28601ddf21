/*
 * Gson-mapped response for the active appointment; its slot is read from "SlotId", while the
 * requests send "SlotID", and every field but key is nullable.
 */
package com.dorvevel.networking.model.request.mobile_ivr

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetActiveAppointmentInfoResponse(
    @SerializedName("CustomerNumber") var customerNumber : Int?,
    @SerializedName("Key") var key : String,
    @SerializedName("SlotId") var slotID : Int?,
    @SerializedName("UserId") var userId : Int?,
    @SerializedName("SlotTimeRange") var slotTimeRange : String?,
    @SerializedName("TransactionType") var transactionType : String?,
) : Serializable
