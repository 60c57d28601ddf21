/*
 * Response giving the queue waiting time as a nullable integer read from the JSON key
 * "QueueWaitingTime".
 */
package com.dorvevel.networking.model.request.mobile_ivr

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetWaitingTimeResponse(
    @SerializedName("QueueWaitingTime") var queueWaitingTime : Int?
) : Serializable
