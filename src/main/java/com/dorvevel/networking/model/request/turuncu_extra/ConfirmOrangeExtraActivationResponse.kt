/*
 * Wraps one Int that Gson reads from the JSON key TransactionId.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConfirmOrangeExtraActivationResponse(
    @SerializedName("TransactionId")
    var transactionId: Int,
) : Serializable
