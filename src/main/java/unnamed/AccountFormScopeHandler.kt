/*
 * Passes changes of the from-account and to-account selections on to other form components. A new
 * from-account sets up a "tag_to_account" selection with an account type, currency code and
 * excluded account, and then resets it. For an amount view, it sets the currency and the
 * send-available-balance button instead. A new or cleared to-account sets or clears the excluded
 * account on the "tag_from_account" selection.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter

class AccountFormScopeHandler : FormComponentAdapter.ComponentScopeChangeHandler {

    override fun onComponentStateChange(adapter: FormComponentAdapter<*>, tagOfChanged: String, newValue: Any?) {
        when (tagOfChanged) {
            "tag_from_account" -> {
                // The to-account check comes first, so the amount-view branch runs only for
                // adapters with another tag.
                if (adapter.tag == "tag_to_account") {
                    val account = (newValue as ComponentProductSelection.ProductSelectionModel?)?.account
                    if (adapter is ComponentProductSelection) {
                        if (adapter.tag == "tag_to_account" && null != account && null != account.account) {
                            val acct = account.account
                            adapter.apply {
                                setAccountType(acct.type)
                                setCurrencyCode(acct.currency.code)
                                setExcludedAccount(account)
                            }
                        }
                    }

                    (adapter as ComponentProductSelection).reset()
                } else if (adapter is ComponentAmountView) {
                    // A null model or account leaves the amount view untouched.
                    val account = (newValue as ComponentProductSelection.ProductSelectionModel?)?.account
                        ?: return

                    (adapter).apply {
                        if (account.account != null) setCurrency(account.account.currency)
                        val availableOverdraft = account.availableBalanceWithoutOverdraft
                        // The button shows only for a positive balance: 150.0 shows it, while 0 or
                        // a missing balance hides it.
                        setSendAvailableBalanceButtonVisibility(availableOverdraft != null && availableOverdraft.value > 0)
                    }
                }
            }

            "tag_to_account" -> {
                val model = newValue as ComponentProductSelection.ProductSelectionModel?
                if (adapter is ComponentProductSelection && adapter.tag == "tag_from_account") {
                    when {
                        null != model -> {
                            adapter.setExcludedAccount(model.account)
                        }
                        else -> {
                            // A cleared to-account (null model) removes any exclusion.
                            adapter.setExcludedAccount(null)
                        }
                    }
                }
            }
        }

    }


}
