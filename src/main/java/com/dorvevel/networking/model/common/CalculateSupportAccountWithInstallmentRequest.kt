/*
 * Request body holding one nullable Amount, which Gson writes under the "Amount" key.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalculateSupportAccountWithInstallmentRequest(
    @SerializedName("Amount")
    val amount: Amount?,
    ) : Serializable
