/*
 * Session-creation request body; Gson writes each nullable field under its capitalized JSON key.
 */
package com.dorvevel.networking.model

import com.google.gson.annotations.SerializedName

data class CreateSessionRequest(
    @SerializedName("NsSessionToken")
    val nsSessionToken: String?,
    @SerializedName("Code")
    val code: String?,
    @SerializedName("Type")
    val type: String?
)
