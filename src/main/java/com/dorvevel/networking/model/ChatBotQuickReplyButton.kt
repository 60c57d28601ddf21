/*
 * Holds one quick-reply button; Gson maps content_type to contentType, and payload may be null.
 */
package com.dorvevel.networking.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatBotQuickReplyButton(
    @SerializedName("content_type") val contentType: String,
    val title: String,
    val encrypt: Boolean,
    val payload: String?
) : Serializable
