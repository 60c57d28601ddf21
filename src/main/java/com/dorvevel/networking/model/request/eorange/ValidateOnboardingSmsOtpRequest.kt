/*
 * Sends smsOtp together with the identity and phone numbers, each a plain string under its
 * capitalized JSON key.
 */
package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateOnboardingSmsOtpRequest(
    @SerializedName("IdentityNumber")
    val identityNumber: String,
    @SerializedName("SmsOtp")
    val smsOtp: String,
    @SerializedName("PhoneNumber")
    val phoneNumber: String
) : Serializable
