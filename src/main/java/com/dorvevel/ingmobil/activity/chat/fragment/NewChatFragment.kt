package com.dorvevel.ingmobil.activity.chat.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.google.gson.reflect.TypeToken
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity
import com.dorvevel.ingmobil.activity.chat.ChatActivity
import com.dorvevel.ingmobil.activity.chat.bot.ChatAdapter
import com.dorvevel.ingmobil.activity.chat.bot.ChatBotView
import com.dorvevel.ingmobil.activity.chat.bot.ChatPresenter
import com.dorvevel.ingmobil.ing.ServerAddress
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.AnswerResponse
import com.dorvevel.networking.model.ChatBotButton
import com.dorvevel.networking.model.ChatBotModel
import com.dorvevel.networking.model.CreateSessionResponse
import com.dorvevel.networking.model.common.authorization.ChatCategoryEnum
import unnamed.BaseFragment
import unnamed.ChatManager
import unnamed.hide
import unnamed.show

/**
 * The chat screen that ChatActivity hosts, written from its callers: the chatbot (the session,
 * its answers drawn by ChatAdapter's components, and every action a component sends) and, once
 * the bot hands over or the user picked a subject, the live chat (through ChatCometController: the
 * user's messages go out, the agent's come in). The companion flags tell the
 * app whether a chat is running, whether it is the bot's, its subject, and whether the bubble
 * outlives an ended chat.
 */
class NewChatFragment : BaseFragment(), ChatBotView, ChatAdapter.OnChatActionListener, ChatEventListener {

    companion object {
        var CHAT_ACTIVE = false
        var BOT_ACTIVE = false
        var CHAT_SUBJECT: ChatCategoryEnum? = null
        var CHAT_TERMINATED_BUBBLE_STILL_ACTIVE = false
        const val REQ_CODE_CONTRACT = 1002
    }

    private val presenter = ChatPresenter(this)
    private val models: ArrayList<ChatBotModel> get() = getAppSession().chatBotModels
    private var adapter: ChatAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var messageBox: View? = null
    private var messageText: EditText? = null
    private var permanentInfo: TextView? = null
    private var pendingContract: ChatBotButton? = null

    override fun getContentView() = R.layout.fragment_new_chat

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        recyclerView = view.findViewById(R.id.rvChat)
        messageBox = view.findViewById(R.id.llMessageBox)
        messageText = view.findViewById(R.id.etChatMessage)
        permanentInfo = view.findViewById(R.id.tvPermanentInfo)
        adapter = ChatAdapter(models, this)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
        view.findViewById<View>(R.id.ivSend).setOnClickListener { sendMessage() }
        ChatManager.getInstance().chatHandler.setChatEventListener(this)

        val isBot = activity?.intent?.getBooleanExtra(ChatActivity.EXTRA_IS_BOT_ACTIVE, false) ?: false
        if (!CHAT_ACTIVE) {
            BOT_ACTIVE = isBot
        }
        (activity as? ChatActivity)?.updateActionBarTitle(BOT_ACTIVE)
        if (BOT_ACTIVE && getAppSession().chatToken == null) {
            presenter.startSession(arguments?.getString(ChatActivity.EXTRA_CHAT_BOT_TYPE), arguments?.getString(ChatActivity.EXTRA_CHAT_BOT_CODE))
        } else if (!BOT_ACTIVE && !CHAT_ACTIVE) {
            onGoToGenesys(CHAT_SUBJECT ?: ChatCategoryEnum.Information)
        }
        return view
    }

    private fun sendMessage() {
        val text = messageText?.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            return
        }
        messageText?.setText("")
        if (BOT_ACTIVE) {
            presenter.getAnswer(text)
        } else if (ChatManager.getInstance().chatHandler.send(text)) {
            models.add(ChatBotModel.createTextElement(text, isClientMessage = true))
            refresh()
        }
    }

    override fun onDestroyView() {
        ChatManager.getInstance().chatHandler.setChatEventListener(null)
        super.onDestroyView()
    }

    override fun onTypingStarted(agent: String?) {
        showPermanentInfo(getString(R.string.chat_agent_typing, agent))
    }

    override fun onTranscriptAdded() {
        showPermanentInfo("")
        refresh()
    }

    /** The chat server ended the chat, or it could not be started. */
    override fun onDisconnect() {
        Toast.makeText(activity, R.string.chat_session_finished, Toast.LENGTH_SHORT).show()
        destroyBubbleAndStopChat(false)
    }

    private fun refresh() {
        adapter?.notifyDataSetChanged()
        recyclerView?.scrollToPosition(models.size - 1)
    }

    private fun addAnswer(json: String?) {
        json ?: return
        val answer: List<ChatBotModel> = INGApplication.getInstance().gson.fromJson(json, object : TypeToken<List<ChatBotModel>>() {}.type)
        models.addAll(answer)
    }

    override fun onCreateSession(response: CreateSessionResponse) {
        CHAT_ACTIVE = true
        addAnswer(response.answer)
        refresh()
    }

    override fun onWaitAnswer() {
        refresh()
        showPermanentInfo(getString(R.string.chat_bot_typing))
    }

    override fun onGetAnswer(response: AnswerResponse) {
        showPermanentInfo("")
        refresh()
        presenter.checkGenesys(response)
    }

    override fun onGetUserData() {
        dismissWaitingDialog()
        CHAT_ACTIVE = true
        BOT_ACTIVE = false
        (activity as? ChatActivity)?.updateActionBarTitle(false)
        StartCometTask(ChatManager.getInstance().chatHandler, ServerAddress.get(activity) + getString(R.string.chat_comet_url)).execute()
    }

    override fun onGoToGenesys(cce: ChatCategoryEnum) {
        CHAT_SUBJECT = cce
        presenter.getUserData(cce)
    }

    override fun onEndSession() {
        CHAT_ACTIVE = false
        BOT_ACTIVE = false
        activity?.finish()
    }

    fun deliverButtonUrl(button: ChatBotButton) {
        presenter.deliverButtonUrl(button)
    }

    /**
     * Shows a line under the chat (the bot typing); an empty text hides it.
     */
    fun showPermanentInfo(text: String) {
        permanentInfo?.text = text
        if (text.isEmpty()) permanentInfo?.hide() else permanentInfo?.show()
    }

    fun endChat() {
        destroyBubbleAndStopChat(false)
        if (!BOT_ACTIVE) {
            CHAT_ACTIVE = false
            activity?.finish()
        }
    }

    override fun onChatAction(action: String, data: Bundle?) {
        val button = data?.getSerializable("button") as? ChatBotButton
        when (action) {
            ChatBotModel.ACTION_ANSWER -> button?.let { presenter.getAnswer(it.title, it.payload) }
            ChatBotModel.ACTION_SMS_OTP -> button?.let { presenter.getAnswer("", SmsOtp = it.payload.orEmpty(), addToChat = false) }
            ChatBotModel.ACTION_DATA_FILLING -> button?.let { presenter.getAnswer("", EncryptedText = it.payload.orEmpty(), shouldEncrypt = true, addToChat = false) }
            ChatBotModel.ACTION_DATE, ChatBotModel.ACTION_LOCATION -> button?.let { presenter.getAnswer(it.payload.orEmpty(), addToChat = false) }
            ChatBotModel.ACTION_CONTRACT -> {
                pendingContract = button
                startActivityForResult(Intent(activity, ContractActivity::class.java)
                        .putExtra("activity_cont_type", ContractActivity.ContractType.CHAT_BOT), REQ_CODE_CONTRACT)
            }
            ChatBotModel.ACTION_COPY_TEXT -> button?.let {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(it.title, it.payload))
                Toast.makeText(activity, R.string.chat_copied, Toast.LENGTH_SHORT).show()
            }
            ChatBotModel.ACTION_MOBILE_PIN -> {
                models.remove(data?.getSerializable("model") as? ChatBotModel)
                refresh()
            }
            ChatBotModel.ACTION_SHOW_MESSAGE_BOX -> messageBox?.show()
            ChatBotModel.ACTION_HIDE_MESSAGE_BOX -> messageBox?.hide()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val button = pendingContract
        if (requestCode == REQ_CODE_CONTRACT && resultCode == Activity.RESULT_OK && button != null) {
            presenter.getAnswer(button.title, button.payload)
        }
        pendingContract = null
    }
}
