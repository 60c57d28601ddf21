/*
 * Describes one Serializable chat card with texts, images, a link and optional buttons. The JSON
 * keys expiretext, image_url and androidurl map onto camelCase properties.
 */
package com.dorvevel.networking.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChatBotElement(
    val title: String?,
    val subtitle: String?,

    @SerializedName("expiretext")
    val expireText: String?,

    @SerializedName("image_url")
    val imageUrl: String?,

    val elementImageUrl: String?,
    val elementImageText: String?,
    @SerializedName("androidurl")
    val url: String?,
    val buttons: List<ChatBotButton>?,
    val isClientMessage: Boolean,
) : Serializable
