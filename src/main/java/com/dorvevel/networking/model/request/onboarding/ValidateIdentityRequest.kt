/*
 * Onboarding request pairing an identity number with a phone number, both non-null strings, for
 * validation.
 */
package com.dorvevel.networking.model.request.onboarding

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateIdentityRequest(
    @SerializedName("IdentityNumber") val identityNumber: String,
    @SerializedName("PhoneNumber") val phoneNumber: String
) : Serializable
