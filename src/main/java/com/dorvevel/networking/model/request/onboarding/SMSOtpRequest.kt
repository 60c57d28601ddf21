/*
 * Onboarding SMS OTP request; its three non-null vals are sent under the FlowId, IdentityNumber
 * and PhoneNumber keys.
 */
package com.dorvevel.networking.model.request.onboarding

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SMSOtpRequest(
    @SerializedName("FlowId") val flowId: String,
    @SerializedName("IdentityNumber") val identityNumber: String,
    @SerializedName("PhoneNumber") val phoneNumber: String
) : Serializable
