/*
 * Identity validation response whose only field is the IdentityNumber string.
 */
package com.dorvevel.networking.model.request.onboarding

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateIdentityResponse(
    @SerializedName("IdentityNumber") val identityNumber: String
) : Serializable
