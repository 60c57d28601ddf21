/*
 * Carries a chatbot template's type, elements, buttons, style, image and text; Gson maps
 * template_type and top_element_style onto camelCase fields.
 */
package com.dorvevel.networking.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatBotPayload(
    @SerializedName("template_type")
    val templateType: String,
    val elements: List<ChatBotElement>?,
    val buttons: List<ChatBotButton>?,
    @SerializedName("top_element_style") val topElementStyle: String?,
    val imageUrl: String?,
    val text: String?
) : Serializable
