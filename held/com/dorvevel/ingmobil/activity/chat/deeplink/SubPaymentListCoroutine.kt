package com.dorvevel.ingmobil.activity.chat.deeplink

internal class SubPaymentListCoroutine(
    private val presenterRef: ChatBotDeeplinkPresenter
) {

    /**
     * Returns the interactor's corporate payment list untyped.
     */
    suspend fun invokeSuspend(): Any? {
        return presenterRef.interactor.getCorporatePaymentList()
    }
}
