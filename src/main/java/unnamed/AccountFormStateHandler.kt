/*
 * Reacts to a change in another form component by adjusting the adapter it is handed, keyed by the
 * changed component's tag. A transfer-type change re-derives which account-entry fields are
 * hidden. A source-account change updates either the amount view or the account-number field.
 * Visibility goes through setTagVisibility, which only touches the adapter when its own tag
 * matches the named one.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAccountNumber
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter

class AccountFormStateHandler : FormComponentAdapter.ComponentScopeChangeHandler {
    override fun onComponentStateChange(adapter: FormComponentAdapter<*>, tag: String, value: Any?) {
        when (tag) {
            "tag_trans_type" -> {
                val type = value as Int
                setTagVisibility(adapter, "tag_account_no", true)
                setTagVisibility(adapter, "tag_branch", true)
                setTagVisibility(adapter, "tag_iban", true)
                setTagVisibility(adapter, "tag_card_no", true)
                setTagVisibility(adapter, "tag_payment_type", true)
                // All five fields first get isHidden = true, and then the type un-hides its own
                // set. Type 0 shows account_no, payment_type and branch; 1 shows iban and
                // payment_type; 2 shows card_no; any other value leaves all five hidden.
                when (type) {
                    0 -> {
                        setTagVisibility(adapter, "tag_account_no", false)
                        setTagVisibility(adapter, "tag_payment_type", false)
                        setTagVisibility(adapter, "tag_branch", false)
                        return
                    }
                    1 -> {
                        setTagVisibility(adapter, "tag_iban", false)
                        setTagVisibility(adapter, "tag_payment_type", false)
                        return
                    }
                    2 -> setTagVisibility(adapter, "tag_card_no", false)
                }
            }
            "tag_from_account" -> {
                val model = value as ComponentProductSelection.ProductSelectionModel
                val account = model.account?.account

                if (adapter is ComponentAmountView && account != null) {
                    // A selected product that carries no account leaves the amount view unchanged.
                    adapter.setCurrency(account.currency)
                    // The button shows only for a strictly positive balance; a null balance or a
                    // zero value gives false.
                    adapter.setSendAvailableBalanceButtonVisibility(
                            if (model.account.availableBalanceWithoutOverdraft == null) false else model.account.availableBalanceWithoutOverdraft.value > 0)
                } else if (adapter is ComponentAccountNumber) {
                    // currency is checked even though only type is passed as the hint, and any
                    // null among the three leaves the hint as it was.
                    if (account != null && account.type != null && account.currency != null)
                        adapter.setHint(account.type)
                }
            }
        }
    }

    private fun setTagVisibility (component: FormComponentAdapter<*>, tag: String, flag: Boolean) {
        when (component.tag) {
            tag ->  component.isHidden = flag
        }
    }
}
