/*
 * Looks up an active card by identifier. It opens the virtual card details when the card is
 * virtual, and the virtual card application screen otherwise.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink

import android.app.Activity
import android.content.Intent
import com.dorvevel.ingmobil.activity.cards.VirtualCardApplyActivity
import com.dorvevel.ingmobil.activity.cards.VirtualCardDetailActivity
import com.dorvevel.networking.model.common.CardListTransactionType

suspend fun ChatBotDeeplinkPresenter.getVirtualCard(materialId: String) {
    val card =
        getRelatedCard(materialId, getCards(CardListTransactionType.ActiveCards))
    if (card == null) return
    // Each branch assigns the intent and the target class together, so the two always refer to the
    // same screen.
    val intent: Intent
    val clazz: Class<out Activity?>
    if (card.isVirtual) {
        intent = VirtualCardDetailActivity.createIntent(null, card)
        clazz = VirtualCardDetailActivity::class.java
    } else {
        intent = VirtualCardApplyActivity.createIntent(null, card)
        clazz = VirtualCardApplyActivity::class.java
    }
    // If no view is attached, navigation is skipped after the intent has already been built.
    view?.startActivity(intent, clazz)
}
