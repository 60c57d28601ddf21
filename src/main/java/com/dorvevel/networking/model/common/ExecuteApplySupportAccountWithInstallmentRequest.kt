/*
 * Carries the integer transaction id, sent under JSON key "TransactionId", as a serializable
 * request.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExecuteApplySupportAccountWithInstallmentRequest(

    @SerializedName("TransactionId")
    var transactionId : Int


) : Serializable
