/*
 * Looks up a card in the card payment list and opens its payments screen. If no card matches or no
 * view is present, it returns without doing anything.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink

import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity

suspend fun ChatBotDeeplinkPresenter.getCardPayment(materialId: String) {
    val card = getRelatedCard(materialId, getCardPaymentList())
    if (card == null) return
    val view = view ?: return
    val intent = CardPaymentsActivity.createIntent(null, card)
    view.startActivity(intent, CardPaymentsActivity::class.java)
}
