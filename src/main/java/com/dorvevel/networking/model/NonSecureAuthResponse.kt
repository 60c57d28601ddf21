/*
 * Reads one JSON field, NsSessionToken, into a non-null token string.
 */
package com.dorvevel.networking.model

import com.google.gson.annotations.SerializedName

data class NonSecureAuthResponse(
    @SerializedName("NsSessionToken")
    val nsSessionToken: String,
)
