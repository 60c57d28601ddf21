/*
 * Gson fills FlowId and CorporateLoanFlowStatus as plain strings; the status is not parsed into
 * any narrower type here.
 */
package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateOnboardingSmsOtpResponse(
    @SerializedName("FlowId")
    val flowId: String,
    @SerializedName("CorporateLoanFlowStatus")
    val corporateLoanFlowStatus: String
) : Serializable
