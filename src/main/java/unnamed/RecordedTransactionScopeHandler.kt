/*
 * Fills form components from a chosen recorded transaction, and updates the amount view when the
 * from-account changes. A "tag_to_recorded" change is dispatched on the receiving adapter's tag.
 * The from-account selection, payment-type drop side, amount view and description field each get
 * their matching field of the RecordedTransactionModel. For "tag_from_account", only the component
 * tagged "tag_amount" reacts, by toggling its send-available-balance button.
 */
package unnamed

import android.content.Context
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.mbr.RecordedTransactionModel

class RecordedTransactionScopeHandler : FormComponentAdapter.ComponentScopeChangeHandler {

    override fun onComponentStateChange(adapter: FormComponentAdapter<*>, tag: String, newValue: Any?) {
        when (tag) {
            "tag_from_account" -> {
                if (adapter.tag == "tag_amount" && adapter is ComponentAmountView) {
                    val account = (newValue as ComponentProductSelection.ProductSelectionModel).account
                    val availableOverdraft = account.availableBalanceWithoutOverdraft
                    // True only for a balance above zero: 25.5 shows the button, while 0 or a null
                    // balance hides it.
                    val avSendButtonVisible = availableOverdraft != null && availableOverdraft.value > 0
                    adapter.setSendAvailableBalanceButtonVisibility(avSendButtonVisible)
                }

            }

            "tag_to_recorded" -> {
                val recordedTransactionModel = newValue as RecordedTransactionModel?
                if (adapter != null && null != recordedTransactionModel) {
                    // Each tag casts the adapter to the component type that tag is expected to
                    // hold. Tags not listed here are ignored.
                    when (adapter.tag) {
                        "tag_from_account" -> {
                            // The account is applied only when the record has one and
                            // AccountUtils.hasSameAccount accepts it. Otherwise the selection
                            // keeps its current account.
                            if (recordedTransactionModel.fromAccountListItem != null && AccountUtils.hasSameAccount(recordedTransactionModel.fromAccountListItem)) {
                                val componentProductSelection = adapter as ComponentProductSelection
                                componentProductSelection.setAccount(recordedTransactionModel.fromAccountListItem)
                            }
                        }
                        "tag_payment_type" -> {
                            val sideDrop = adapter as ComponentDropSide<String>
                            // The stored payment type becomes a display label, built with the
                            // component's activity as context, before it is set.
                            sideDrop.setValue(AssistantIntents.paymentTypeLabel(sideDrop.activity as Context?, recordedTransactionModel.paymentType))
                        }
                        "tag_amount" -> {
                            val componentAmountView = adapter as ComponentAmountView
                            componentAmountView.setValue(recordedTransactionModel.amount)
                        }
                        "tag_desc" -> {
                            val componentEditText = adapter as ComponentEditText
                            componentEditText.value = recordedTransactionModel.description
                        }
                    }
                }
            }
        }
    }
}
