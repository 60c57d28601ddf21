/*
 * Shows a chat-bot video card. updateView takes the first element of the message attachment
 * payload and extracts a YouTube id from its url. It passes a VideoPlayerListener for that id to
 * the YouTubePlayerView, then renders the element's buttons when there are any.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.chat.bot.components.subcomponents.ChatActionButtonList
import com.dorvevel.networking.model.ChatBotModel
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView
import unnamed.youtubeVideoId

class ChatComponentVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ChatComponent(context, attrs, defStyleAttr) {
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL

        LayoutInflater.from(context).inflate(R.layout.chat_component_video, this, true)
    }

    override fun updateView(value: ChatBotModel) {
        // attachment and elements are force-unwrapped and element 0 is read, so a message without
        // them throws instead of rendering an empty card.
        val attachment = value.message.attachment!!
        val payload = attachment.payload

        findViewById<YouTubePlayerView>(R.id.videoView).run {
            val videoId = payload.elements!![0].url.youtubeVideoId()
            a(VideoPlayerListener(videoId))
            playerUIController.c()
        }

        val buttons = payload.elements!![0].buttons
        if (buttons != null) {
            setActionButtons(findViewById<ChatActionButtonList>(R.id.llButtons), buttons)
        }
    }
}
