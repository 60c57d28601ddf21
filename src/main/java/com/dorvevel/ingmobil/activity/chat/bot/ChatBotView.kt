/*
 * Callbacks that a chat bot screen implements to receive session, answer, user-data and
 * session-end results, alongside the members it inherits from BaseView.
 */
package com.dorvevel.ingmobil.activity.chat.bot

import com.dorvevel.networking.model.AnswerResponse
import com.dorvevel.networking.model.CreateSessionResponse
import com.dorvevel.networking.model.common.authorization.ChatCategoryEnum
import unnamed.BaseView

interface ChatBotView : BaseView {

    fun onCreateSession(response: CreateSessionResponse)
    fun onGetAnswer(answer: AnswerResponse)
    fun onGetUserData()
    fun onEndSession()
    /**
     * Callers that omit the category get ChatCategoryEnum.Information.
     */
    fun onGoToGenesys(cce: ChatCategoryEnum = ChatCategoryEnum.Information)
    fun onWaitAnswer()

}
