/*
 * Holds the reply to a missing or stolen card confirmation, which Gson fills from the capitalised
 * JSON keys.
 */
package com.dorvevel.networking.model.request.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * transactionId is what ExecuteMissingStolenCardRequest sends back; the text fields stay null when
 * their keys are absent.
 */
data class ConfirmMissingStolenCardResponse(
    @SerializedName("TransactionId") var transactionId: Int,
    @SerializedName("CloseDate") var closeDate: String?,
    @SerializedName("ConfirmInfo") var confirmInfo: String?,
    @SerializedName("SuccessInfo") var successInfo: String?
): Serializable
