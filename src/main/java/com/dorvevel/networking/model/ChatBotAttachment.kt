/*
 * Pairs a type string with its ChatBotPayload as one Serializable value.
 */
package com.dorvevel.networking.model

import java.io.Serializable

data class ChatBotAttachment(
    val type: String,

    val payload: ChatBotPayload
) : Serializable
