/*
 * Suspends on the interactor's corporate payment list request and returns the composed response as
 * is; its payload type matches what the category handler takes.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink

import com.dorvevel.networking.model.common.GetCorporatePaymentsListResponse
import com.dorvevel.networking.model.response.CompositionResponse

internal class SubPaymentListCoroutine(
    private val presenterRef: ChatBotDeeplinkPresenter
) {

    suspend fun invokeSuspend(): CompositionResponse<GetCorporatePaymentsListResponse> {
        return presenterRef.interactor.getCorporatePaymentList()
    }
}
