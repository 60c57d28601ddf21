package com.dorvevel.ingmobil.activity.chat.bot.components

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.networking.model.ChatBotButton
import com.dorvevel.networking.model.ChatBotModel
import com.dorvevel.networking.model.ChatBotQuickReplyButton
import unnamed.UiExtensionsKt as StringValidator
import android.support.v7.widget.DefaultItemAnimator

/**
 * Shows a chat bot message as text followed by a horizontal, scrollable row of quick reply
 * buttons, and sends the chosen payload as a "location" reply. Each updateView builds a fresh
 * ChatComponentQuickReplyButtonsAdapter from the message's quick replies, with this view as its
 * listener. It then restores the list's visibility from the model's componentState. Picking a
 * button hides the list, sets hideViewInside in that shared state so later redraws keep the list
 * hidden, and passes the payload to buttonAction.
 */
class ChatComponentLocation : ChatComponent, ChatComponentQuickReplySelectedListener {

    var mAdapter:ChatComponentQuickReplyButtonsAdapter? = null
    var layout: View? = null

    constructor(context:Context):this(context, null, 0)
    constructor(context:Context, attrs:AttributeSet?):this(context, attrs, 0)
    constructor(context:Context, attrs:AttributeSet?, defStyleAttr:Int):super(context,attrs,defStyleAttr)
    {
        layout = LayoutInflater.from(context).inflate(R.layout.view_chat_item_quickreply, this, true)
        orientation = LinearLayout.VERTICAL
    }

    override fun updateView(value:ChatBotModel) {
        val message = value.message

        val tvQuickReplyMessage = findViewById(R.id.tvQuickReplyItemMessage) as TextView
        tvQuickReplyMessage.text = message.text

        // quickReplies is asserted non-null, so a message without quick replies throws here.
        mAdapter = ChatComponentQuickReplyButtonsAdapter(context, message.quickReplies!!, this)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (findViewById(R.id.recyclerViewQuickReplyItemList) as RecyclerView).layoutManager = layoutManager
        (findViewById(R.id.recyclerViewQuickReplyItemList) as RecyclerView).itemAnimator = DefaultItemAnimator()
        (findViewById(R.id.recyclerViewQuickReplyItemList) as RecyclerView).adapter = mAdapter

        val componentState = this.model?.componentState
        // With no componentState, the list keeps whatever visibility it already has.
        if (componentState != null) {
            if (componentState.hideViewInside) {
                StringValidator.hide(findViewById(R.id.recyclerViewQuickReplyItemList) as RecyclerView)
            } else {
                StringValidator.show(findViewById(R.id.recyclerViewQuickReplyItemList) as RecyclerView)
            }
        }
    }

    override fun onChatComponentQuickReplySelected(selectedButton:ChatBotQuickReplyButton) {

        StringValidator.hide(findViewById(R.id.recyclerViewQuickReplyItemList) as RecyclerView)
        // Without this flag, the next updateView on the same model would show the answered buttons
        // again.
        this.model?.componentState?.hideViewInside = true

        buttonAction(ChatBotButton("location", "", "", selectedButton.payload))
    }

}
