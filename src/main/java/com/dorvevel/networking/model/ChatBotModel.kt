/*
 * Wraps a ChatBotMessage with its component type, recipient, timestamp and mutable UI state, and
 * adds factories for local models plus a check for non-recyclable component types. The TYPE_
 * constants are values stored in component, and the ACTION_ strings name chatbot actions. Both
 * factories fill recipient, timestamp and most message fields with fixed defaults, so only the
 * passed text, flags or elements vary.
 */
package com.dorvevel.networking.model

import java.io.Serializable

/**
 * component, componentState and the two Boolean flags are var, so a model can be changed in place;
 * the rest stays fixed.
 */
data class ChatBotModel(
    var component: Int,
    val recipient: ChatBotRecipient,
    val timestamp: Long,
    val message: ChatBotMessage,
    var componentState: ComponentState? = null,
    var isCreatedBefore: Boolean = false,
    var isShowMoreButtonClicked: Boolean = false,
) : Serializable {

    companion object {
        const val TYPE_GENERIC = 1
        const val TYPE_QUICK_REPLIES = 2
        const val TYPE_BUTTON = 3

        const val TYPE_TEXT = 5
        const val TYPE_COMPACT = 6
        const val TYPE_VIDEO = 7
        const val TYPE_LOCATION = 8
        const val TYPE_SLIDER = 9
        const val TYPE_SMS_OTP = 10
        const val TYPE_DATA_FILLING = 11
        const val TYPE_MOBILE_PIN = 12
        const val TYPE_ACCOUNT_TRANSACTIONS = 13
        const val TYPE_DATE = 14

        const val ACTION_CONTRACT = "contract"


        //Chatbot action type
        const val ACTION_ANSWER = "answer"
        const val ACTION_SMS_OTP = "sms"
        const val ACTION_COPY_TEXT = "copytext"
        const val ACTION_MOBILE_PIN = "mobilePin"
        const val ACTION_DATA_FILLING = "maskedInput"
        const val ACTION_LOCATION = "location"
        const val ACTION_DATE = "date"
        const val ACTION_SHOW_MESSAGE_BOX = "showMessageBox"
        const val ACTION_HIDE_MESSAGE_BOX = "hideMessageBox"

        /**
         * Only TYPE_DATA_FILLING (11) and TYPE_DATE (14) are listed, so isNonRecyclableComponent
         * returns true for those two alone.
         */
        private val listOfNonRecyclableComponent = listOf(TYPE_DATA_FILLING, TYPE_DATE)
        /**
         * Builds a plain text model with component 0, which matches none of the TYPE_ constants;
         * isGenesysMessage defaults to false.
         */
        fun createTextElement(text: String, isClientMessage: Boolean, isGenesysMessage: Boolean = false): ChatBotModel {
            return ChatBotModel(
                0,
                ChatBotRecipient(""),
                0,
                ChatBotMessage(
                    attachment = null,
                    text = text,
                    quickReplies = null,
                    count = 0,
                    type = InputType.alphanumeric,
                    password = false,
                    icon = "",
                    isClientMessage = isClientMessage,
                    isGenesysMessage = isGenesysMessage
                )
            )
        }

        /**
         * Wraps elements in an attachment whose payload has null buttons and empty strings
         * elsewhere, and always marks the message as a client message.
         */
        fun createFromChatBotItem(
            type: Int,
            elements: List<ChatBotElement>
        ): ChatBotModel {
            return ChatBotModel(
                type,
                ChatBotRecipient(""),
                0,
                ChatBotMessage(
                    ChatBotAttachment(
                        "type",
                        ChatBotPayload("", elements, null, "", "", ""),
                    ),
                    null,
                    null,
                    0,
                    InputType.alphanumeric,
                    false,
                    "",
                    true,
                    false
                )
            )
        }

        /**
         * Example: TYPE_DATE (14) gives true, TYPE_TEXT (5) gives false.
         */
        fun isNonRecyclableComponent(type: Int): Boolean {
            return listOfNonRecyclableComponent.contains(type)
        }
    }
}
