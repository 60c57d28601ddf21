/*
 * Fills the amount field with the selected account's available balance without overdraft when the
 * balance button is tapped, but only if the account picker is valid and the amount view accepts
 * that value.
 */
package com.dorvevel.ingmobil.activity.transfers.eft_new

import android.view.View

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.networking.model.common.AccountListItem

import unnamed.FormComponentStateHandler

internal class SendAvailableBalanceClickListener(
    private val amountView: ComponentAmountView,
    private val stateHandler: FormComponentStateHandler,
    private val fromProduct: ComponentProductSelection
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The picker value must be a ProductSelectionModel that wraps an AccountListItem, or these
        // casts throw.
        val account =
            fromProduct.value as ComponentProductSelection.ProductSelectionModel
        val balance = (account.account as AccountListItem).availableBalanceWithoutOverdraft
        if (fromProduct.isValid() && amountView.canUseAllAvailableBalance(balance.value)) {
            amountView.value = balance
        }
    }

}
