/*
 * Carries one integer transaction ID, sent under the JSON key TransactionID.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExecuteHomeContentInsuranceRequest(
    @SerializedName(value = "TransactionID") var transactionID: Int
) : Serializable
