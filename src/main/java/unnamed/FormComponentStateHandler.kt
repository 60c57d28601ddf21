/*
 * Applies cross-field rules in a stepped form: when the component named by tag changes, the passed
 * adapter is updated only if its own tag is one the rule targets. Bank and city changes reset
 * dependent dropdowns, a source-account change sets up the amount field, a date change goes to the
 * listener, and a transaction-type change picks which destination fields are shown.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter

import java.util.Date

/**
 * The listener's backing field is marked transient, so Java serialization skips it.
 */
class FormComponentStateHandler(@Transient private val listener: RecordedDateListener) : FormComponentAdapter.ComponentScopeChangeHandler {

    override fun onComponentStateChange(adapter: FormComponentAdapter<*>?, tag: String?, value: Any?) {
        if (tag == null) {
            return
        }

        when (tag) {
            "tag_bank" -> {
                // A new bank invalidates both the chosen city and the branch, so each is reset; a
                // new city only invalidates the branch.
                if (adapter?.tag == "tag_city" || adapter?.tag == "tag_branch") {
                    (adapter as ComponentDropSide<*>).reset()
                }
            }
            "tag_city" -> {
                if (adapter?.tag == "tag_branch") {
                    (adapter as ComponentDropSide<*>).reset()
                }
            }
            "tag_from_account" -> {
                if (adapter?.tag == "tag_amount") {
                    val model = value as ComponentProductSelection.ProductSelectionModel?

                    if (model != null) {
                        val amountAdapter = adapter as ComponentAmountView
                        amountAdapter.setCurrency(model.account.account.currency)

                        // False when the balance without overdraft is null; otherwise true only
                        // for a strictly positive value, so a balance of 0 hides the button.
                        val hasBalance = if (model.account.availableBalanceWithoutOverdraft != null) model.account?.availableBalanceWithoutOverdraft!!.value > 0 else false

                        amountAdapter.setSendAvailableBalanceButtonVisibility(hasBalance)
                    }
                }
            }
            "tag_date" -> {
                if (adapter?.tag == "tag_date") {
                    // value must be a non-null Date here, or the cast throws.
                    listener.onDateChanged(value as Date)
                }
            }
            "tag_trans_type" -> {
                val selectedTransactionType = value as Int
                // All eight conditional fields are hidden first, then the branch below unhides its
                // own set; for a type outside 0 to 2 they all stay hidden. For example, with type
                // 1 an adapter tagged tag_date is hidden and never unhidden.
                setTagHidden(adapter, "tag_iban", true)
                setTagHidden(adapter, "tag_card_no", true)
                setTagHidden(adapter, "tag_payment_type", true)
                setTagHidden(adapter, "tag_date", true)
                setTagHidden(adapter, "tag_bank", true)
                setTagHidden(adapter, "tag_city", true)
                setTagHidden(adapter, "tag_branch", true)
                setTagHidden(adapter, "tag_account_no", true)


                when (selectedTransactionType) {
                    //IBAN is selected
                    0 -> {
                        setTagHidden(adapter, "tag_iban", false)
                        setTagHidden(adapter, "tag_payment_type", false)
                        setTagHidden(adapter, "tag_date", false)
                    }
                    //Account number is selected
                    1 -> {
                        setTagHidden(adapter, "tag_bank", false)
                        setTagHidden(adapter, "tag_city", false)
                        setTagHidden(adapter, "tag_branch", false)
                        setTagHidden(adapter, "tag_account_no", false)
                        setTagHidden(adapter, "tag_payment_type", false)
                    }
                    //Card number is selected
                    2 -> {
                        setTagHidden(adapter, "tag_card_no", false)
                        setTagHidden(adapter, "tag_date", false)

                    }
                }
            }
        }

    }

    /**
     * Changes visibility only when the adapter carries exactly this tag; a null adapter is
     * ignored.
     */
    private fun setTagHidden(adapter: FormComponentAdapter<*>?, tag: String, hidden: Boolean) {
        if (adapter?.tag == tag) {
            adapter?.setHidden(hidden)
        }
    }
}
