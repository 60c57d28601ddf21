/*
 * Looks up a card of the given type, then its statement period for the given index, and opens the
 * statement details screen with both.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink

import com.dorvevel.ingmobil.activity.cards.review.CardStatementDetailsActivity
import com.dorvevel.networking.model.common.CardListTransactionType

suspend fun ChatBotDeeplinkPresenter.getCardStatementDetail(
    materialId: String,
    type: CardListTransactionType,
    statementIndex: Int,
) {
    val card = getRelatedCard(materialId, getCards(type))
    if (card == null) return
    // Periods are fetched only after a card is found, because they are requested for that card. If
    // no period is found, the call returns without navigating.
    val statementPeriodList = getCardStatementPeriods(card.card)
    val statementPeriod = getRelatedStatementPeriod(statementIndex, statementPeriodList)
    if (statementPeriod == null) return
    val view = view ?: return
    val intent = CardStatementDetailsActivity.createIntent(
        null, card, statementPeriod
    )
    view.startActivity(intent, CardStatementDetailsActivity::class.java)
}
