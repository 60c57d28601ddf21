/*
 * Response holding a single string, read by Gson from the JSON key Message.
 */
package com.dorvevel.networking.model.request.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExecuteCommissionPackageSalesResponse(
    @SerializedName("Message") var message: String
) : Serializable
