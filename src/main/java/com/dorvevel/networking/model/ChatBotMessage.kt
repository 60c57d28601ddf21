/*
 * Holds one chatbot message's content, input settings and date bounds for Gson and Java
 * serialization; text and selectedDateText can be changed after creation.
 */
package com.dorvevel.networking.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only isClientMessage and isGenesysMessage are required and non-null; selectedDateText starts as
 * an empty string.
 */
data class ChatBotMessage(
    val attachment: ChatBotAttachment?,
    var text: String?,
    @SerializedName("quick_replies") val quickReplies: List<ChatBotQuickReplyButton>?,
    val count: Int?,
    val type: InputType?,
    val password: Boolean?,
    val icon: String?,
    val isClientMessage: Boolean,
    val isGenesysMessage: Boolean,
    val format: String? = null,
    val minDate: String? = null,
    val maxDate: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val expireText: String? = null,
    var selectedDateText: String = "",
) : Serializable
