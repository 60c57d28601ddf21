/*
 * Resets the installment picker when a new amount is entered. It acts only when the amount
 * component reports a non-null value and the adapter being notified is the installment component.
 * It then feeds the amount into the installment data provider, rebuilds the provider's calculation
 * request and resets the component. lastAmount remembers the last amount applied, so an unchanged
 * value does nothing.
 */
package unnamed

import com.dorvevel.ingmobil.activity.accounts.support_with_installment.SupportAccountWithInstallmentPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.CalculateSupportAccountWithInstallmentRequest

class SupportAccountComponentHandler : FormComponentAdapter.ComponentScopeChangeHandler {
    private var lastAmount: Amount? = null

    override fun onComponentStateChange(adapter: FormComponentAdapter<*>?,
                                        tag: String?,
                                        metaData: Any?) {
        // We are only interested of the amount component...
        if (tag == SupportAccountWithInstallmentPresenter.getAmountTag() && null != metaData) {
            // Here we clear installments if an amount had a real change...
            // This is the installment tag :)
            if (adapter!!.tag == SupportAccountWithInstallmentPresenter.getInstallmentTag() &&
                    // And now the value changed
                    (null == lastAmount || lastAmount!!.value != (metaData as Amount).value)) {

                // This cast assumes the installment component's adapter is a ComponentDropSide
                // whose provider is a SupportAccountInstallmentProvider.
                val side = adapter as ComponentDropSide<*>
                val provider = side.dataProvider as SupportAccountInstallmentProvider
                provider.amount = metaData as Amount
                provider.request =
                        CalculateSupportAccountWithInstallmentRequest(provider.amount)
                side.reset()
                // lastAmount is recorded only after a reset, so the first amount always triggers
                // one. Later, with lastAmount value 100 and a new value of 100, the reset is
                // skipped.
                lastAmount = metaData
            }
        }

    }
}
