/*
 * Wraps a recipient's string id in a Serializable data class.
 */
package com.dorvevel.networking.model

import java.io.Serializable

data class ChatBotRecipient(
    val id: String
) : Serializable
