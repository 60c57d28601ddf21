/*
 * Opens the statement postpone flow for a card of the given type. If no card or view is present,
 * it does nothing.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink

import com.dorvevel.ingmobil.activity.cards.statement.StatementPostponePresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.networking.model.common.CardListTransactionType

suspend fun ChatBotDeeplinkPresenter.getCardStatementPostpone(
    materialId: String,
    type: CardListTransactionType,
) {
    val card = getRelatedCard(materialId, getCards(type))
    if (card == null) return
    val view = view ?: return
    val intent = StatementPostponePresenter.createIntent(null, card)
    // The postpone presenter builds the intent, but the activity class passed is the generic
    // stepped form one.
    view.startActivity(intent, NSteppedFormActivity::class.java)
}
