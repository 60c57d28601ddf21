package com.dorvevel.ingmobil.activity.chat.deeplink

import com.dorvevel.ingmobil.activity.accounts.AccountDetailActivity

suspend fun ChatBotDeeplinkPresenter.getAccountDetail(materialId: String) {
    // The account is matched against the account list; no match ends silently.
    val account = getRelatedAccount(materialId, loadRelatedAccounts())
    if (account == null) return
    val view = view ?: return
    val intent = AccountDetailActivity.createIntent(account)
    view.startActivity(intent, AccountDetailActivity::class.java)
}
