package com.dorvevel.ingmobil.activity.chat.deeplink

import com.dorvevel.ingmobil.activity.accounts.AccountDetailActivity

suspend fun ChatBotDeeplinkPresenter.getAccountDetail(materialId: String) {
    // The account is matched against the getLoans() result; no match ends silently.
    val account = getRelatedAccount(materialId, getLoans())
    if (account == null) return
    val view = view ?: return
    val intent = AccountDetailActivity.createIntent(account)
    view.startActivity(intent, AccountDetailActivity::class.java)
}
