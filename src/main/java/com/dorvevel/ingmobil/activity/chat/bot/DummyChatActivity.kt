/*
 * Shows a fixed demo conversation in a RecyclerView and handles the adapter's "add" action by
 * appending a bot message. It also starts a chat session through ChatPresenter, but every
 * ChatBotView callback here is empty, so server replies never reach the screen.
 */
package com.dorvevel.ingmobil.activity.chat.bot

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.AnswerResponse
import com.dorvevel.networking.model.ChatBotModel
import com.dorvevel.networking.model.CreateSessionResponse
import com.dorvevel.networking.model.common.authorization.ChatCategoryEnum

class DummyChatActivity : BaseActivity(), ChatAdapter.OnChatActionListener, ChatBotView {

    /**
     * The same list is handed to the adapter, so adding to it and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private val messages = ArrayList<ChatBotModel>()
    private val adapter = ChatAdapter(messages, this)

    override fun getContentView() = R.layout.activity_dummy_chat

    override fun initViews() {
        messages.add(ChatBotModel.createTextElement("Merhaba ben Demo Asistan yardımcı olabilir miyim acaba?", isClientMessage = false))
        messages.add(ChatBotModel.createTextElement("Merhaba", isClientMessage = true))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // The presenter is not kept in a field; only the callbacks it triggers reach this
        // activity.
        ChatPresenter(this).startSession()
    }

    override fun onChatAction(tag: String, data: Bundle?) {
        when (tag) {
            "add" -> {
                // Expects the bundle to carry the message text under "key". The text is shown as a
                // bot message, and the list then scrolls to the new last item.
                messages.add(ChatBotModel.createTextElement(data?.getString("key")!!, isClientMessage = false))
                adapter.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(messages.size - 1)
            }
        }
    }

    override fun onCreateSession(response: CreateSessionResponse) {
    }

    override fun onWaitAnswer() {
    }

    override fun onGetUserData() {
    }

    override fun onGetAnswer(response: AnswerResponse) {
    }

    override fun onGoToGenesys(categoryEnum: ChatCategoryEnum) {
    }

    override fun onEndSession() {
    }
}
