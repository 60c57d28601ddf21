/*
 * Turns a corporate payments list response into navigation: the top-level entry whose ID equals
 * BINDING_CONSTANT_1 is handed to the child list screen's intent builder and started through the
 * presenter's view.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink

import com.dorvevel.ingmobil.activity.payment.corporate.payments_tab.CorporatePaymentChildListActivity
import com.dorvevel.networking.model.common.GetCorporatePaymentsListResponse

internal class CorporatePaymentCategoryHandler(
    private val presenterRef: ChatBotDeeplinkPresenter
) : (GetCorporatePaymentsListResponse) -> Unit {

    companion object {
        private const val BINDING_CONSTANT_1 = 1
    }

    override fun invoke(response: GetCorporatePaymentsListResponse) {
        // A null MainList or no matching entry returns quietly, so nothing is launched.
        val item = response.MainList
            ?.firstOrNull { it.ID == BINDING_CONSTANT_1 }
            ?: return

        val intent = CorporatePaymentChildListActivity.CorporatePaymentIntentBuilder
            .createIntent(item)

        presenterRef.view?.startActivity(
            intent,
            CorporatePaymentChildListActivity::class.java
        )
    }
}
