/*
 * Keeps the address drop-down in step with the new-address component. When that component reports
 * a non-null value, the drop-down tagged tagAddress gets a rebuilt option list and selects its
 * last entry. The list is copied, trimmed of its last entry when editing, and then extended with
 * the reported address.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentNewAddressSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.cif.CIFAddress

class NewAddressSelectionHandler : FormComponentAdapter.ComponentScopeChangeHandler {
    override fun onComponentStateChange(component: FormComponentAdapter<*>?, info: String?, clientData: Any?) {
        when {

            info != null && info.equals("tagNewAddress") &&  clientData != null -> {
                when{ component?.tag == "tagAddress"->{
                    val address =  clientData as ComponentNewAddressSelection.Companion.NewAddressComponentValueModel
                    var cifAddress = address.Address
                    val formState = address.State

                    val addressTagComponent = component  as ComponentDropSide<*>
                    val addresses = addressTagComponent.options as ArrayList<*>?
                    val opts = ArrayList<CIFAddress>()
                    // A null option list gives an empty copy; every element must be a CIFAddress
                    // or the cast throws.
                    addresses?.forEach { opts += it as CIFAddress }

                    //Remove the last address from list if this page is on edit state.
                    if (formState != null && !opts.isEmpty() && formState == ComponentNewAddressSelection.Companion.NewAddressComponentState.EditAddress  ) {
                        opts!!.removeAt(opts.size-1)
                    }
                    //now add the new address to addresses list
                    if (cifAddress!=null)
                        opts.add(cifAddress)

                    val result = opts



                    (addressTagComponent as ComponentDropSide<CIFAddress>).options = result
                    // Selects the appended address, or with a null address the previous last
                    // entry, or null when the list is empty. For example, [A, B] in EditAddress
                    // with C gives [A, C] and selects C.
                    addressTagComponent.setValue(result.lastOrNull())
                }
                }
            }



        }

    }



}
