/*
 * Holds a flow id and a status that Gson reads from the JSON keys FlowId and
 * CorporateLoanFlowStatus.
 */
package com.dorvevel.networking.model.request.onboarding

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateSMSOtpResponse(
    @SerializedName("FlowId") val flowId: String,
    @SerializedName("CorporateLoanFlowStatus") val flowStatus: String,
) : Serializable
