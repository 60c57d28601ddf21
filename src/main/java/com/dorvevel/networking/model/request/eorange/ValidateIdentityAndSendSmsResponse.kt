/*
 * Gson reads only the IdentityNumber string back from this reply.
 */
package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateIdentityAndSendSmsResponse(
    @SerializedName("IdentityNumber")
    val identityNumber: String
) : Serializable
