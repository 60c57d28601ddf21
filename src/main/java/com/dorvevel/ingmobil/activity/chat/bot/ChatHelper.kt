/*
 * Collects chat bot string constants and stateless helpers in a companion object. generateEmojis
 * turns escaped code points in bot text into real characters. isChatSessionEnded compares the
 * stored chat start time with the clock and the active-chat flag. navigateToChatBotFromDeeplink
 * forwards deep link extras from the current intent to ChatActivity. The remaining helpers build a
 * fixed user model, produce random ids and stop an active chat.
 */
package com.dorvevel.ingmobil.activity.chat.bot

import android.content.Intent
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.chat.ChatActivity
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragment
import com.dorvevel.ingmobil.activity.chat.fragment.destroyBubbleAndStopChat
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.authorization.UserDataModel
import java.util.UUID
import unnamed.LocaleUtils
import unnamed.UserSession

class ChatHelper {

    companion object {

        const val CHAT_BOT_ACTION_SHOW_MORE: String = "showmore"
        const val CHAT_BOT_ACTION_POST_BACK: String = "postback"
        const val CHAT_BOT_ACTION_TEXT: String = "text"
        const val CHAT_BOT_ACTION_DATE: String = "date"
        const val CHAT_BOT_ACTION_SMS_OTP: String = "sms"
        const val CHAT_BOT_ACTION_DATA_FILLING = "data_filling"
        const val CHAT_BOT_ACTION_LOCATION = "location"
        const val CHAT_BOT_ACTION_WEB_URL = "web_url"
        const val CHAT_BOT_ACTION_DEEP_LINK: String = "deeplink"
        const val CHAT_BOT_COPY_TEXT: String = "copytext"
        const val DEEPLINK_GOTOGENESYS = "gotogenesys"
        const val CHAT_BOT_REQUEST_TIMEOUT: String = "timeout_999"
        const val CHAT_BOT_CONTRACT = "contract"

        const val EXTRA_CHAT_BOT_MODEL: String = "model"
        const val EXTRA_BUTTON: String = "button"

        /**
         * Returns null for null input, and the text unchanged when it holds no backslash-u.
         * Otherwise each backslash-U hex run (any case) with at least four digits is replaced by
         * the longest leading prefix, trying all digits down to four, that forms a valid code
         * point, followed by the leftover digits; the backslash-U itself is dropped. Example:
         * backslash-U1F6001 gives 0x1F6001, which is above the Unicode maximum, so 1F600 is tried
         * next and the result is that emoji followed by 1. Runs with no valid prefix stay exactly
         * as written.
         */
        fun generateEmojis(text: String?): String? {
            var result: String? = null
            if (text != null && text.contains("\\u", ignoreCase = true)) {
                result = text.replace(Regex("\\\\U[1234567890ABCDEFabcdef]+", RegexOption.IGNORE_CASE)) { match ->
                    if (match.value.length > 5) {
                        val str = match.value.substring(2, match.value.length)
                        for (end in str.length downTo 4) {
                            val codePoint = str.substring(0, end).toIntOrNull(16)
                            if (codePoint != null && Character.isValidCodePoint(codePoint)) {
                                return@replace String(Character.toChars(codePoint)) + str.substring(end)
                            }
                        }
                    }

                    match.value
                }
            }

            return result ?: text
        }

        /**
         * Returns false whenever no chat start time is stored or the session has no token.
         * Otherwise it returns true only when at least the span below has passed since the start
         * and NewChatFragment still marks the chat active.
         */
        fun isChatSessionEnded(): Boolean {
            val storage = INGApplication.getInstance().storage
            val session: UserSession = INGApplication.getInstance().appSession
            if (storage.chatStartTime == 0L || session.sessionToken == null) {
                return false
            }

            val currentTime = System.currentTimeMillis()
            val deductTime = 30 * 60 * 60 * 1000L // 30 hours
            val isChatSessionEnded = currentTime - storage.chatStartTime >= deductTime

            return isChatSessionEnded && NewChatFragment.CHAT_ACTIVE
        }

        /**
         * Each call returns a new instance filled with the same fixed values and the MobilePublic
         * channel, so callers may change it freely.
         */
        fun generatePublicUserModel(): UserDataModel {
            val userDataModel = UserDataModel()
            userDataModel.birthDate = "01.01.0001"
            userDataModel.city = ""
            userDataModel.customerID = "999999999"
            userDataModel.customerNo = "999999999"
            userDataModel.customerType = ""
            userDataModel.emailAddress = "public.chat@mobile.example"
            userDataModel.firstName = "PUBLIC"
            userDataModel.lastName = "CHAT"
            userDataModel.maritalStatus = ""
            userDataModel.nationality = "1"
            userDataModel.occupation = ""
            userDataModel.userId = "999999999"
            userDataModel.chanel = "MobilePublic"
            userDataModel.gender = ""

            return userDataModel
        }

        /**
         * Random type 4 UUID as a string, different on each call.
         */
        fun generateUUID(): String {
            return UUID.randomUUID().toString()
        }

        /**
         * Does nothing unless NewChatFragment reports the chat active, so it can be called whether
         * or not a chat is running.
         */
        fun destroyChatIfActive() {
            if (NewChatFragment.CHAT_ACTIVE) {
                destroyBubbleAndStopChat(false)
            }
        }

        /**
         * Acts only when the launching intent carries both EXTRA_CHAT_BOT_CODE and
         * EXTRA_CHAT_BOT_TYPE. With a Turkish locale it opens ChatActivity with those two values,
         * the bot-active flag set and animation turned off. With any other locale it only shows an
         * error dialog and opens nothing.
         */
        fun navigateToChatBotFromDeeplink(activity: BaseActivity) {
            val bundle = activity.intent
            if (bundle.extras != null && activity.intent.getStringExtra("EXTRA_CHAT_BOT_CODE") != null
                    && activity.intent.getStringExtra("EXTRA_CHAT_BOT_TYPE") != null) {
                if (LocaleUtils.isTurkish()) {
                    val chatPage = Intent(activity, ChatActivity::class.java)
                    chatPage.putExtra("EXTRA_CHAT_BOT_CODE", activity.intent.getStringExtra("EXTRA_CHAT_BOT_CODE"))
                    chatPage.putExtra("EXTRA_CHAT_BOT_TYPE", activity.intent.getStringExtra("EXTRA_CHAT_BOT_TYPE"))
                    chatPage.putExtra("EXTRA_IS_BOT_ACTIVE", true)
                    chatPage.putExtra("EXTRA_ANIMATION", false)
                    activity.startActivity(chatPage)
                } else {
                    val alertDialog = activity.createAlertDialog(activity.getString(R.string.kt_critical_error), activity.getString(R.string.chat_error_message_from_deeplink),
                            activity.getString(R.string.ok), null, false)
                    alertDialog.show()
                }
            }
        }
    }
}
