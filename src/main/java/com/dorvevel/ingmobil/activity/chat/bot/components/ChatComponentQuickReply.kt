/*
 * Shows a bot message with a horizontal row of quick-reply buttons, and hides that row once a
 * reply has been picked. updateView binds the text, builds a fresh adapter with this component as
 * the selection listener, and shows or hides the row based on the model's isCreatedBefore flag. If
 * the row is shown and there are more than two replies, it plays a short nudge.
 * RightScrollListener scrolls the row right and then starts the left animator, whose
 * LeftScrollListener scrolls it back. Picking a reply sets isCreatedBefore, so later binds keep
 * the row hidden, and forwards the reply through buttonAction as a ChatBotButton.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.animation.ValueAnimator
import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.dorvevel.networking.model.ChatBotButton
import com.dorvevel.networking.model.ChatBotModel
import com.dorvevel.networking.model.ChatBotQuickReplyButton
import com.dorvevel.ingmobil.R
import unnamed.hide
import unnamed.show

/**
 * Quick Reply Mesaj Bileşeni
 */

class ChatComponentQuickReply : ChatComponent, ChatComponentQuickReplySelectedListener {

    var layout : View? = null
    var mAdapter : ChatComponentQuickReplyButtonsAdapter? = null

    // Animasyon için kullanılan canlar...
    private val slideDistance = 50
    /**
     * Each leg of the nudge gets half of this, so the right and left animators run 250 ms each;
     * only the right one waits startDelay (500 ms) first.
     */
    private val animationDuration = 500L
    private val startDelay = 500L

    @JvmOverloads
    constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : super(context, attrs, defStyleAttr) {
        layout = LayoutInflater.from(context).inflate(R.layout.li_bot_chat_message_component_quick_reply, this, true)
        orientation = VERTICAL
    }

    override fun updateView(value : ChatBotModel) {
        val chatMessage = value.message
        findViewById<TextView>(R.id.tvQuickReplyItemMessage).text = chatMessage.text

        // Throws if quickReplies is null; each bind replaces any earlier adapter instead of
        // reusing it.
        mAdapter = ChatComponentQuickReplyButtonsAdapter(context, chatMessage.quickReplies!!, this)

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerViewQuickReplyItemList).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerViewQuickReplyItemList).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.recyclerViewQuickReplyItemList).adapter = mAdapter

        // Without a model the row keeps whatever visibility it had and no nudge runs.
        val chatModel = model ?: return

        // Eğer daha önceden bu quick reply şablonunu oluşturmuşsak...
        if (chatModel.isCreatedBefore) {
            findViewById<RecyclerView>(R.id.recyclerViewQuickReplyItemList).hide()
        } else {
            findViewById<RecyclerView>(R.id.recyclerViewQuickReplyItemList).show()
            // Only rows with three or more replies get the nudge; with one or two it never starts.
            if (chatMessage.quickReplies!!.size > 2) {
                val rightAnimator = ValueAnimator.ofInt(0, slideDistance)
                rightAnimator.duration = animationDuration / 2
                val leftAnimator = ValueAnimator.ofInt(slideDistance, 0)
                leftAnimator.duration = animationDuration / 2

                // The right animator's listener starts leftAnimator on its last frame, so the two
                // legs run one after the other.
                rightAnimator.addUpdateListener(RightScrollListener(this, leftAnimator))
                leftAnimator.addUpdateListener(LeftScrollListener(this))
                rightAnimator.startDelay = startDelay
                rightAnimator.start()
            }
        }
    }

    /**
     * Hiding the row and setting the flag before buttonAction means a rebind of this message will
     * not show the buttons again.
     */
    override fun onChatComponentQuickReplySelected(selectedButton: ChatBotQuickReplyButton) {
        findViewById<RecyclerView>(R.id.recyclerViewQuickReplyItemList).hide()
        model?.isCreatedBefore = true
        buttonAction(ChatBotButton(selectedButton.contentType, selectedButton.title, "", selectedButton.payload, selectedButton.encrypt))
    }
}
