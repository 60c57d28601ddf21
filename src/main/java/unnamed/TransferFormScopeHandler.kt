/*
 * Reacts to two kinds of change. The transfer-type index shows either the IBAN field or the
 * account-number and branch fields. A from-account or product selection sets the amount view's
 * currency and balance button, or the account-number component's hint. setHiddenForTag touches the
 * passed adapter only when its tag matches, so each call affects at most one component.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAccountNumber
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter

class TransferFormScopeHandler : FormComponentAdapter.ComponentScopeChangeHandler {

    override fun onComponentStateChange(adapter: FormComponentAdapter<*>, tagOfChanged: String?, newValue: Any?) {
        if ("tag_trans_type_new_regular" == tagOfChanged) {
            val newIndex = newValue as Int
            // Hiding all three first means any index other than 0 or 1 leaves every field hidden.
            setHiddenForTag(adapter, "tag_account_no", true)
            setHiddenForTag(adapter, "tag_branch", true)
            setHiddenForTag(adapter, "tag_iban", true)

            // 0 shows the IBAN field, 1 shows the account number and branch fields
            when (newIndex) {
                0 -> setHiddenForTag(adapter, "tag_iban", false)
                1 -> {
                    setHiddenForTag(adapter, "tag_account_no", false)
                    setHiddenForTag(adapter, "tag_branch", false)
                }
            }
        } else if ("tag_from_account" == tagOfChanged || "tagProductSelection" == tagOfChanged) {
            val model = newValue as ComponentProductSelection.ProductSelectionModel
            val accountListItem = model.account
            if (adapter is ComponentAmountView && accountListItem != null) {
                adapter.setCurrency(accountListItem.account.currency)
                val availableBalance = accountListItem.availableBalanceWithoutOverdraft
                // The button shows only for a positive balance: 80.0 shows it, but 0 does not.
                adapter.setSendAvailableBalanceButtonVisibility(availableBalance != null && availableBalance.value > 0)
            } else if (adapter is ComponentAccountNumber && accountListItem != null && accountListItem.account.type != null && accountListItem.account.currency != null) {
                val account = accountListItem.account
                // The hint is set from the account's type.
                adapter.setHint(account.type)
            }
        }
    }

    private fun setHiddenForTag(component: FormComponentAdapter<*>, tag: String, hidden: Boolean) {
        if (component.tag == tag) {
            component.setHidden(hidden)
        }
    }
}
