/*
 * Request body pairing a session id with button text and optional web URL; Encrypted defaults to
 * false.
 */
package com.dorvevel.networking.model

import com.google.gson.annotations.SerializedName

data class DeliverButtonUrlRequest(

    @SerializedName("SessionId")
    val sessionId: String,
    @SerializedName("Text")
    val text: String,
    @SerializedName("Weburl")
    val webUrl: String?,
    @SerializedName("Encrypted")
    val encrypted: Boolean = false
)
