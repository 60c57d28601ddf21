/*
 * Serializable request body whose identity number, phone number and SMS one-time code Gson writes
 * under capitalized JSON keys.
 */
package com.dorvevel.networking.model.request.onboarding

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateSMSOtpRequest(
    @SerializedName("IdentityNumber") val identityNumber: String,
    @SerializedName("PhoneNumber") val phoneNumber: String,
    @SerializedName("SmsOtp") val smsOtp: String
) : Serializable
