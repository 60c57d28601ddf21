/*
 * Holds the JSON fields of one reply, with each property bound to its capitalised key through
 * @SerializedName.
 */
package com.dorvevel.networking.model

import com.google.gson.annotations.SerializedName

data class AnswerResponse(
    @SerializedName("SessionId")
    val sessionId: String,

    @SerializedName("Answer")
    val answer: String?,

    @SerializedName("IsGoingToGenesys")
    val goToGenesys: Boolean,

    @SerializedName("IsInformationNeed")
    val isInformationNeeded: Boolean
)
