/*
 * Shows a helper separator whenever at least one of the MoneyTransfer, FxMoneyTransfer or Salary
 * flags is set in the form scope. A change to any of those keys re-reads all three values from the
 * scope into the fields. Only the component tagged helperSeparator receives the combined value.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter

class TransferFlagsHandler : FormComponentAdapter.ComponentScopeChangeHandler {

    private var moneyTransfer: Boolean = false
    private var fxMoneyTransfer: Boolean = false
    private var salary: Boolean = false

    override fun onComponentStateChange(componentAdapter: FormComponentAdapter<*>, key: String?, value: Any?) {
        // equals on a nullable key returns false for null, so a null key changes nothing.
        if (key.equals("MoneyTransfer")) {
            this.moneyTransfer = componentAdapter.componentScope?.getValue(key) as Boolean
            this.updateFlags(componentAdapter)
        } else if (key.equals("FxMoneyTransfer")) {
            this.fxMoneyTransfer = componentAdapter.componentScope?.getValue(key) as Boolean
            this.updateFlags(componentAdapter)
        } else if (key.equals("Salary")) {
            this.salary = componentAdapter.componentScope?.getValue(key) as Boolean
            this.updateFlags(componentAdapter)
        }
    }

    private fun updateFlags(componentAdapter: FormComponentAdapter<*>) {
        // All three keys must hold Booleans, since a missing value or a null scope makes these
        // casts throw. The value stored by the caller just before is read again here.
        this.moneyTransfer = componentAdapter.componentScope?.getValue("MoneyTransfer") as Boolean
        this.fxMoneyTransfer = componentAdapter.componentScope?.getValue("FxMoneyTransfer") as Boolean
        this.salary = componentAdapter.componentScope?.getValue("Salary") as Boolean

        // The separator is shown when any of the transfer flags is set
        if (componentAdapter.tag.equals("helperSeparator")) {
            (componentAdapter as ComponentSpaceSeparator).setValue(
                this.moneyTransfer || this.fxMoneyTransfer || this.salary
            )
        }
    }
}
