/*
 * Opens the EFT transfer form from a chatbot deeplink. It preselects the sender account when an
 * account number is given and passes the caller's type id and request code on to the form
 * launcher.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import unnamed.TransferFormLauncher

internal class EftTransferCoroutine(
    private val presenterRef: ChatBotDeeplinkPresenter,
    private val typeId: Int,
    private val accountNumber: String?,
    private val requestCode: Int
) {

    suspend fun invokeSuspend() {
        // Without a view there is nothing to start, so the coroutine exits before any related
        // accounts are loaded.
        val view = presenterRef.view ?: return

        val sender = if (accountNumber != null) {
            presenterRef.getRelatedAccount(
                accountNumber,
                presenterRef.loadRelatedAccounts()
            )
        } else {
            null
        }

        val intent = TransferFormLauncher.buildEftFormIntent(
            null,
            typeId,
            sender,
            false,
            presenterRef.view?.getStringByKey(R.string.nativebridge_fts_redirect_finishbuttonlabel),
            requestCode
        )
        view.startActivity(intent, NSteppedFormActivity::class.java)
    }
}
