/*
 * Carries an identity number and phone number, serialized by Gson under the IdentityNumber and
 * PhoneNumber keys.
 */
package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateIdentityAndSendSmsRequest(
    @SerializedName("IdentityNumber")
    val identityNumber: String,
    @SerializedName("PhoneNumber")
    val phoneNumber: String
) : Serializable
