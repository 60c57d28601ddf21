/*
 * Drives a chat bot conversation: it opens a session, sends user messages, collects bot replies
 * and closes the session, keeping the shared state in appSession. startSession must run first,
 * because getAnswer does nothing until onCreateSession has stored the session id as chatToken. For
 * users without an active xid, a token is fetched first and onGetToken then creates the session
 * with it. Each reply's JSON is parsed into ChatBotModel items and appended to
 * appSession.chatBotModels, which also holds the user's own messages, before the view is told.
 */
package com.dorvevel.ingmobil.activity.chat.bot

import com.google.gson.reflect.TypeToken
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragment
import com.dorvevel.ingmobil.activity.chat.fragment.chatBubbleActive
import com.dorvevel.ingmobil.activity.chat.fragment.increaseBubbleCount
import com.dorvevel.ingmobil.activity.chat.fragment.playNotificationSound
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.AnswerRequest
import com.dorvevel.networking.model.AnswerResponse
import com.dorvevel.networking.model.ChatBotButton
import com.dorvevel.networking.model.ChatBotModel
import com.dorvevel.networking.model.CreateSessionResponse
import com.dorvevel.networking.model.DeliverButtonUrlRequest
import com.dorvevel.networking.model.GetUserDataRequest
import com.dorvevel.networking.model.GetUserDataResponse
import com.dorvevel.networking.model.common.authorization.ChatCategoryEnum

import unnamed.BasePresenter
import unnamed.ErrorLogger
import unnamed.UserSession

class ChatPresenter(private val view: ChatBotView) : BasePresenter(view), ChatBotListener, NonSecureChatListener, OnGetUserDataListener {

    private val interactor: ChatBotInteractor = ChatBotInteractor()
    /**
     * Kept so that onGetToken, which runs later, can pass the same tag and reference to
     * createSession.
     */
    private var sessionReference: String? = null
    private var sessionTag: String? = null

    fun startSession(sessionTag: String? = null, sessionReference: String? = null) {
        this.sessionTag = sessionTag
        this.sessionReference = sessionReference
        // With an active xid the session is created at once with a null token; otherwise the token
        // callback carries the flow on.
        if (UserSession.hasActiveXid())
            interactor.createSession(this, null, this.sessionTag, this.sessionReference)
        else
            interactor.getNsToken(this)
    }

    override fun onGetToken(token: String) {
        // The fetched token also serves as chatUserId, which getAnswer sends with every request.
        appSession.chatUserId = token
        interactor.createSession(this, token, sessionTag, sessionReference)
    }

    fun getUserData(subject: ChatCategoryEnum) {
        interactor.getUserData(GetUserDataRequest(subject), this)
    }

    override fun onGetUserData(response: GetUserDataResponse) {
        appSession.userData = response.user
        view.onGetUserData()
    }

    /**
     * isPostBack defaults from answerText: answerText "1" gives "Y", while null or "" gives "N".
     * The request then carries answerText instead of text whenever answerText is non-empty.
     */
    fun getAnswer(text: String,
                  answerText: String? = "",
                  latitude: String = "",
                  longitude: String = "",
                  isPostBack: String = if (!answerText.isNullOrEmpty()) "Y" else "N",
                  SmsOtp: String = "",
                  EncryptedText: String = "",
                  shouldEncrypt: Boolean = false,
                  addToChat: Boolean = true,
                  isTerminal: Boolean = false) {
        val sessionId = appSession.chatToken
        // Without a chat token there is no session, so the call is dropped: no message is added
        // and the view is not notified.
        if (sessionId != null) {
            if (addToChat)
                // With addToChat false the text is sent without being echoed as a client bubble.
                appSession.chatBotModels.add(ChatBotModel.createTextElement(text, isClientMessage = true))
            view.onWaitAnswer()
            val phoneToEncrypt: String? = appSession.decryptedPhone
            val sessionToEncrypt: String? = appSession.decryptedSession
            val chatUserId: String? = appSession.chatUserId
            val crypt = INGApplication.getInstance().crypt
            // Phone and session are encrypted with the application's crypt before they go into the
            // request.
            val encryptedPhone = crypt.encrypt(phoneToEncrypt)
            val encryptedSession = crypt.encrypt(sessionToEncrypt)
            val answerRequest = AnswerRequest(sessionId, if (!answerText.isNullOrEmpty()) answerText else text,
                    isPostBack, latitude, longitude, SmsOtp, EncryptedText, chatUserId, encryptedPhone, encryptedSession, shouldEncrypt, isTerminal)
            interactor.getAnswer(answerRequest, this)
        }
    }

    fun endSession() {
        // Corporate builds clear the token locally with no server call; otherwise the token stays
        // set until onEndSession clears it.
        if (INGApplication.getInstance().isCorporate) {
            appSession.chatToken = null
            NewChatFragment.CHAT_ACTIVE = false
        } else {
            appSession.chatToken?.let { interactor.endSession(it, this) }
        }
    }

    fun deliverButtonUrl(button: ChatBotButton) {
        // A missing chat token is sent as an empty string.
        interactor.deliverButtonUrl(DeliverButtonUrlRequest(appSession.chatToken.orEmpty(), button.title, button.url, button.encrypt), this)
    }

    fun checkGenesys(response: AnswerResponse) {
        if (response.goToGenesys) {
            view.showWaitingDialog()
            view.onGoToGenesys()
        }
    }

    override fun onCreateSession(response: CreateSessionResponse) {
        ErrorLogger.logInfo()
        appSession.chatToken = response.sessionId
        INGApplication.getInstance().storage.chatStartTime = System.currentTimeMillis()
        view.onCreateSession(response)
    }

    override fun onGetAnswer(response: AnswerResponse) {
        ErrorLogger.logInfo()
        // A null answer adds no models, but the view is still told about the response.
        response.answer?.let { json ->
            val models: List<ChatBotModel> = INGApplication.getInstance().gson.fromJson(json, object : TypeToken<List<ChatBotModel>>() {}.type)
            appSession.chatBotModels.addAll(models)
        }
        view.onGetAnswer(response)
        // While the chat bubble is active, each reply raises its count and plays a sound.
        if (chatBubbleActive) {
            increaseBubbleCount(INGApplication.getInstance())
            playNotificationSound()
        }
    }

    override fun onEndSession() {
        appSession.chatToken = null
        ErrorLogger.logInfo()
        view.onEndSession()
    }
}
