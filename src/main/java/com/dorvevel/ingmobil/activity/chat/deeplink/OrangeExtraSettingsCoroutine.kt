/*
 * Wraps the interactor's Orange Extra activation check as a suspend call and returns the composed
 * response unchanged; its payload type is what the activation response handler takes.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink

import com.dorvevel.networking.model.request.turuncu_extra.CheckOrangeExtraActivationResponse
import com.dorvevel.networking.model.response.CompositionResponse

internal class OrangeExtraSettingsCoroutine(
    private val presenterRef: ChatBotDeeplinkPresenter
) {

    suspend fun invokeSuspend(): CompositionResponse<CheckOrangeExtraActivationResponse> {
        return presenterRef.interactor.getOrangeExtraActivation()
    }
}
