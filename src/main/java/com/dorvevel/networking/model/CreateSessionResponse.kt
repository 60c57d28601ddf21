/*
 * Session-creation reply: SessionID and NsSessionToken are declared non-null, while Answer may be
 * null.
 */
package com.dorvevel.networking.model

import com.google.gson.annotations.SerializedName

data class CreateSessionResponse(
    @SerializedName("SessionID")
    val sessionId: String,
    @SerializedName("NsSessionToken")
    val nsSessionToken: String,
    @SerializedName("Answer")
    val answer: String?
)
