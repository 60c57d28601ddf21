package com.dorvevel.ingmobil.activity.chat.deeplink

internal class OrangeExtraSettingsCoroutine(
    private val presenterRef: ChatBotDeeplinkPresenter
) {

    /**
     * Returns the interactor result as it is, without type or launching anything.
     */
    suspend fun invokeSuspend(): Any? {
        return presenterRef.interactor.getOrangeExtraActivation()
    }
}
