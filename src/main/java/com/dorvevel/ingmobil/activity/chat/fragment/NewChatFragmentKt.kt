@file:JvmName("NewChatFragmentKt")

package com.dorvevel.ingmobil.activity.chat.fragment

import android.support.v4.content.LocalBroadcastManager

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.chat.bot.ChatBotView
import com.dorvevel.ingmobil.activity.chat.bot.ChatPresenter
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.AnswerResponse
import com.dorvevel.networking.model.CreateSessionResponse
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.authorization.ChatCategoryEnum
import unnamed.ChatManager

val ACTION_CHAT_BUBBLE_UPDATE = "ACTION_CHAT_BUBBLE_UPDATE"

val EXTRA_HIDE_BUBBLE = "EXTRA_HIDE_BUBBLE"

val EXTRA_DESTROY_BUBBLE = "EXTRA_DESTROY_BUBBLE"

var chatBubbleUnreadCount = 0

var chatBubbleActive = false

var chatBubbleHidden = false

/**
 * The count is raised before the broadcast goes out, so receivers reading chatBubbleUnreadCount
 * already see the new value.
 */
fun increaseBubbleCount(context: Context) {
    val intent = Intent(ACTION_CHAT_BUBBLE_UPDATE)
    ++chatBubbleUnreadCount
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}

fun playNotificationSound() {
    MediaPlayer.create(INGApplication.getInstance(), R.raw.notification)
            .start()
}

fun resetBubbleCount() {
    chatBubbleUnreadCount = 0
}

/**
 * This clears the stored bot models, tells the bubble to destroy itself, then ends the chat. Bot
 * chats end through ChatPresenter and other chats through StopChatCometTask.
 */
fun destroyBubbleAndStopChat(shouldDisplayToast: Boolean = true) {
    INGApplication.getInstance()
            .appSession
            .apply { chatBotModels.clear() }
    with(LocalBroadcastManager.getInstance(INGApplication.getInstance())) {
        val intent = Intent(ACTION_CHAT_BUBBLE_UPDATE)
        intent.putExtra(EXTRA_DESTROY_BUBBLE, true)
        sendBroadcast(intent)
    }
    if (NewChatFragment.BOT_ACTIVE) {
        // A view that ignores every callback except onError and onEndSession. Both of those clear
        // CHAT_ACTIVE and BOT_ACTIVE, so the chat counts as stopped even if ending the session
        // fails.
        val view = object : ChatBotView {
            override fun onCreateSession(response: CreateSessionResponse) = Unit
            override fun onWaitAnswer() = Unit
            override fun onGetAnswer(response: AnswerResponse) = Unit
            override fun onGetUserData() = Unit
            override fun showWaitingDialog() = Unit
            override fun dismissWaitingDialog() = Unit
            override fun onError(error: INGError?) {
                NewChatFragment.CHAT_ACTIVE = false
                NewChatFragment.BOT_ACTIVE = false
            }

            override fun onGoToGenesys(categoryEnum: ChatCategoryEnum) = Unit
            override fun onEndSession() {
                NewChatFragment.CHAT_ACTIVE = false
                NewChatFragment.BOT_ACTIVE = false
            }
        }
        ChatPresenter(view).endSession()
    } else {
        val chatCometController = ChatManager.getInstance().chatHandler
        StopChatCometTask(chatCometController).execute()
    }
    // CHAT_ACTIVE is read after the stop request is issued. The toast shows only if the flag is
    // still set at this point and the caller did not opt out.
    if (NewChatFragment.CHAT_ACTIVE && shouldDisplayToast) {
        // A toast needs the UI thread. ToastRunnable checks BOT_ACTIVE when it runs, not when it
        // is posted.
        INGApplication.getInstance().currentActivity.runOnUiThread(ToastRunnable)
    }
}

fun hideBubble() {
    val intent = Intent(ACTION_CHAT_BUBBLE_UPDATE)
    intent.putExtra(EXTRA_HIDE_BUBBLE, true)
    LocalBroadcastManager.getInstance(INGApplication.getInstance()).sendBroadcast(intent)
}

/**
 * With no bundle, arguments stays null.
 */
fun newInstance(bundle: Bundle? = null) = NewChatFragment().apply { arguments = bundle }
