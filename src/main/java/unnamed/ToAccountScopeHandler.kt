/*
 * When the to-account selection changes, shows and clears the passed component if the chosen
 * account's isMenkul flag is set, and hides it otherwise.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter

class ToAccountScopeHandler : FormComponentAdapter.ComponentScopeChangeHandler {
    override fun onComponentStateChange(adapter: FormComponentAdapter<*>?, tagOfChanged: String?, newValue: Any?) {
        if ("tag_to_account" == tagOfChanged) {
            val model = newValue as ComponentProductSelection.ProductSelectionModel?
            if (model != null && model.account != null && model.account.account != null && model.account.account.isMenkul) {
                (adapter as ComponentDropsideable).setHidden(false)
                adapter.setValue(null) // clear the current value

            } else {
                (adapter as ComponentDropsideable).setHidden(true)
            }
        }
    }
}
