/*
 * Adjusts dependent fields of an address form whenever another field's value changes. Each call
 * pairs the id of the changed field with one sender field, and only a sender whose tag matches is
 * touched. The address type shows or hides the work-name field. A city or town choice clears the
 * lower dropdowns and passes the chosen code to their option providers. The building number and
 * building name fields switch each other's length validators so that at least one of them stays
 * required.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorStringLength
import com.dorvevel.networking.model.common.AddressType
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.common.hybrid.Town
import com.dorvevel.networking.model.request.atm_branch.AddressTypeWithName

class AddressFormScopeHandler : FormComponentAdapter.ComponentScopeChangeHandler {

    override fun onComponentStateChange(sender: FormComponentAdapter<*>?, id: String?, payload: Any?) {
        // A null payload skips this block, so the work-name field keeps its current visibility.
        // Otherwise the payload must be an AddressTypeWithName, or the cast throws.
        if (id != null && id == "tagAddressType" && payload != null) {
            if (sender?.tag == "tagWorkName") {
                if ((payload as AddressTypeWithName).AddressType == AddressType.WorkAddress) {
                    (sender as ComponentEditText).setHidden(false)
                } else {
                    (sender as ComponentEditText).setHidden(true)
                }
            }
        }

        // A new city empties both the town and district dropdowns before their providers get the
        // city code, so an earlier choice from another city cannot stay selected.
        if (id != null && id == "tagCity" && payload != null) {
            if (sender?.tag == "tagTown") {
                (sender as ComponentDropSide<*>).reset()
                ((sender).dataProvider as AddressTownOptionsProvider).cityId = (payload as City).getCode()
            }
            if (sender?.tag == "tagDistrict") {
                (sender as ComponentDropSide<*>).reset()
                ((sender).dataProvider as DistrictOptionsProvider).cityId = (payload as City).getCode()
            }
        }

        // The town narrows the district list further. The cityId set earlier on the same provider
        // is left as it is, so the district provider ends up holding both codes.
        if (id != null && id == "tagTown" && payload != null) {
            if (sender?.tag == "tagDistrict") {
                (sender as ComponentDropSide<*>).reset()
                ((sender).dataProvider as DistrictOptionsProvider).townId = (payload as Town).getCode()
            }
        }

        // Either the building number or the building name is required.
        if (id != null && id == "tagBuildingNo") {
            if (sender?.tag == "tagBuildingName") {
                // Example: clearing the number to "" puts ValidatorStringLength(50, 1) on the
                // name, so the name becomes required. Typing any number removes the name's
                // validator again.
                if ((payload as String).isEmpty()) {
                    (sender as ComponentEditText).setInputValidator(ValidatorStringLength(50, 1))
                } else {
                    (sender as ComponentEditText).setInputValidator(null)
                }
            } else if (sender?.tag == "tagBuildingNo") {
                // The number field has a validator only while it holds text. An empty number
                // therefore carries no check, and the name takes over the requirement.
                if ((payload as String).isEmpty()) {
                    (sender as ComponentEditText).setInputValidator(null)
                } else {
                    (sender as ComponentEditText).setInputValidator(ValidatorStringLength(10, 1))
                }
            }
        }

        if (id != null && id == "tagBuildingName") {
            if (sender?.tag == "tagBuildingNo") {
                // This mirrors the number case. An empty name puts ValidatorStringLength(10, 1)
                // back on the number, and any name text lifts it.
                if ((payload as String).isEmpty()) {
                    (sender as ComponentEditText).setInputValidator(ValidatorStringLength(10, 1))
                } else {
                    (sender as ComponentEditText).setInputValidator(null)
                }
            } else if (sender?.tag == "tagBuildingName") {
                // An empty name drops its own validator, because the number is then the field that
                // must be filled.
                if ((payload as String).isEmpty()) {
                    (sender as ComponentEditText).setInputValidator(null)
                } else {
                    (sender as ComponentEditText).setInputValidator(ValidatorStringLength(50, 1))
                }
            }
        }
    }
}
