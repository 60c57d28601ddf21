/*
 * Reacts to a new or edited address from the address selection component by updating the risk
 * address drop-down and unhiding it and its title and message components. For the component tagged
 * as the risk address, it copies the current options, drops the last one on an edit, appends the
 * new address and selects the last option.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentNewUAVTAddressSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.request.insurance.InsuranceRiskAddresModel

internal class RiskAddressStateHandler(@Transient private var planChangeListener: PlanChangeListener) : FormComponentAdapter.ComponentScopeChangeHandler {
    /**
     * Host activity calls this method to inform adapter that state of data is changed,
     * event is defined by eventTag and additional data is supplied by data object.
     *
     * @param eventTag       event tag name
     * @param data           data object
     */
    override fun onComponentStateChange(adapter: FormComponentAdapter<*>, eventTag: String?, data: Any?) {
        if (eventTag == "tag_new_address" && data != null && adapter.tag == "tag_risk_address") {
            val (address, state) = data as ComponentNewUAVTAddressSelection.Companion.NewAddressComponentValueModel

            val riskAddressComponent = adapter as ComponentDropSide<InsuranceRiskAddresModel>
            val addressList = riskAddressComponent.options as ArrayList<*>?
            val updatedOptions = ArrayList<InsuranceRiskAddresModel>()

            // The options are copied into a new list, so the component gets a fresh list instead
            // of its old one. A null option list starts empty.
            addressList?.let { it.mapTo(updatedOptions) { it as InsuranceRiskAddresModel } }

            // For example, options [A, B] with an EditAddress event carrying B' become [A, B'],
            // while any other state gives [A, B, B']. The last option is treated as the one being
            // edited.
            if (state != null && updatedOptions.isNotEmpty() && state == ComponentNewUAVTAddressSelection.Companion.NewAddressComponentState.EditAddress) {
                updatedOptions.removeAt(updatedOptions.size -1)
            }

            address?.let { updatedOptions.add(it) }

            riskAddressComponent.options = updatedOptions
            // This is null when the list ends up empty, for example with no options and a null
            // address.
            riskAddressComponent.value = updatedOptions.lastOrNull()

            adapter.hidden=false
        } else if (eventTag == "tag_new_address" && data != null && adapter.tag == "tag_risk_addres_title") {
            adapter.hidden=false
        } else if (eventTag == "tag_new_address" && data != null && adapter.tag == "tag_risk_address_message") {
            adapter.hidden=false
        }
    }
}
