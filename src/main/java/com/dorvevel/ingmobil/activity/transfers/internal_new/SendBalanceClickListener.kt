/*
 * Fills the amount field with the chosen source account's available balance, excluding overdraft,
 * when the send-balance button is clicked.
 */
package com.dorvevel.ingmobil.activity.transfers.internal_new

import android.view.View

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection

import unnamed.AccountFormStateHandler

internal class SendBalanceClickListener(
    private val amountView: ComponentAmountView,
    private val accountFormStateHandler: AccountFormStateHandler,
    private val productSelection: ComponentProductSelection
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (productSelection.isValid) {
            // Reached only after isValid passes, so the selection value is read as a
            // ProductSelectionModel without a null check.
            val productSelectionValue = productSelection.value as ComponentProductSelection.ProductSelectionModel
            val account = productSelectionValue.account
            amountView.setValue(account.availableBalanceWithoutOverdraft)
        }

    }
}
