/*
 * Describes one Serializable chat button with a title, an optional url and payload, and an enabled
 * state.
 */
package com.dorvevel.networking.model

import java.io.Serializable

data class ChatBotButton(
    val type: String,
    val title: String,
    val url: String?,
    val payload: String?,
    val encrypt: Boolean = false,

    private var _isEnabled: Boolean? = true
) : Serializable {
    /**
     * A null stored flag reads as true.
     */
    var isEnabled: Boolean
        get() = _isEnabled ?: true
        set(value) { _isEnabled = value }
}
