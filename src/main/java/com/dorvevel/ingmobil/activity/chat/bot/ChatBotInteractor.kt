/*
 * Wraps the chat bot network service. Each method starts an asynchronous call and, on success,
 * unwraps the CompositionResponse and passes the inner payload to one callback on the listener it
 * was given. Most calls first invoke onBeforeRequest on that listener, but getAnswer and
 * deliverButtonUrl do not. The listener is also cast to RequestListener and handed to
 * ResponseCallback, so every listener passed in must implement that interface or the call throws
 * before anything is sent. The only state is the service reference, taken from NetworkManager when
 * the interactor is constructed.
 */
package com.dorvevel.ingmobil.activity.chat.bot

import com.dorvevel.ingmobil.api.service.ChatBotService
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.AnswerRequest
import com.dorvevel.networking.model.AnswerResponse
import com.dorvevel.networking.model.CreateSessionRequest
import com.dorvevel.networking.model.CreateSessionResponse
import com.dorvevel.networking.model.DeliverButtonUrlRequest
import com.dorvevel.networking.model.GetUserDataRequest
import com.dorvevel.networking.model.GetUserDataResponse
import com.dorvevel.networking.model.NonSecureAuthResponse
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse
import com.dorvevel.networking.model.response.CompositionResponse
import unnamed.NetworkManager
import unnamed.RequestListener
import unnamed.ResponseCallback
import unnamed.UserSession

class ChatBotInteractor {

    private val chatBotService: ChatBotService = NetworkManager.getInstance().chatBotService


    /**
     * Requests a token for the non-secure chat; only the nsSessionToken field of the reply reaches
     * the listener.
     */
    fun getNsToken(listener: NonSecureChatListener) {
        listener.onBeforeRequest()

        chatBotService.nonSecureChat().enqueue(object : ResponseCallback<CompositionResponse<NonSecureAuthResponse>>(listener as RequestListener) {

            override fun onSuccess(response: CompositionResponse<NonSecureAuthResponse>) {
                listener.onGetToken((response.response.nsSessionToken))
            }

        })
    }

    fun getUserData(getUserDataRequest: GetUserDataRequest, listener: OnGetUserDataListener) {
        listener.onBeforeRequest()

        chatBotService.getUserData(getUserDataRequest).enqueue(object : ResponseCallback<CompositionResponse<GetUserDataResponse>>(listener as RequestListener) {

            override fun onSuccess(response: CompositionResponse<GetUserDataResponse>) {
                listener.onGetUserData(response.response)
            }

        })
    }

    /**
     * messageText and conversationId default to null, but the trailing inputLocaleID has no
     * default, so a caller that omits the first two must pass inputLocaleID by name.
     */
    fun createSession(listener: ChatBotListener, messageText: String? = null, conversationId: String? = null, inputLocaleID: String?) {
        listener.onBeforeRequest()

        chatBotService.createSession(CreateSessionRequest(messageText, conversationId, inputLocaleID)).enqueue(object : ResponseCallback<CompositionResponse<CreateSessionResponse>>(listener as RequestListener) {

            override fun onSuccess(response: CompositionResponse<CreateSessionResponse>) {
                listener.onCreateSession(response.response)

            }

        })
    }

    fun getAnswer(answerRequest: AnswerRequest, listener: ChatBotListener) {
        // Uses the secure answer endpoint while hasActiveXid is true and the plain one otherwise.
        // Both routes report through onGetAnswer, and neither calls onBeforeRequest first.
        if (UserSession.hasActiveXid()) {
            chatBotService.getAnswerSecure(answerRequest).enqueue(object : ResponseCallback<CompositionResponse<AnswerResponse>>(listener as RequestListener) {

                override fun onSuccess(response: CompositionResponse<AnswerResponse>) {

                    listener.onGetAnswer(response.response)
                }
            })
        } else {
            chatBotService.getAnswer(answerRequest).enqueue(object : ResponseCallback<CompositionResponse<AnswerResponse>>(listener as RequestListener) {

                override fun onSuccess(response: CompositionResponse<AnswerResponse>) {

                    listener.onGetAnswer(response.response)
                }
            })
        }
    }

    /**
     * Ends the session identified by sessionId; the reply carries no payload, so success only
     * triggers onEndSession.
     */
    fun endSession(sessionId: String, listener: ChatBotListener) {
        listener.onBeforeRequest()

        chatBotService.endSession(sessionId).enqueue(object : ResponseCallback<CompositionResponse<EmptyResponse>>(listener as RequestListener) {

            override fun onSuccess(response: CompositionResponse<EmptyResponse>) {

                listener.onEndSession()
            }
        })
    }

    /**
     * No onBeforeRequest call is made and the success callback is empty, so on success the
     * listener hears nothing from this method.
     */
    fun deliverButtonUrl(deliverButtonUrlRequest: DeliverButtonUrlRequest, listener: ChatBotListener) {
        chatBotService.deliverButtonUrl(deliverButtonUrlRequest).enqueue(object : ResponseCallback<CompositionResponse<EmptyResponse>>(listener as RequestListener) {

            override fun onSuccess(response: CompositionResponse<EmptyResponse>) {

            }
        })
    }
}
