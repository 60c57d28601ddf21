/*
 * Drives a chain of address dropdowns that runs city, town, county, district, street, building,
 * apartment. Each call gives the id of the level that changed and one sender component. If the
 * sender is the next level down, it is reset, shown and handed the selected code through its data
 * provider. If it is further down, it is reset and hidden. Levels at or above the change are left
 * alone. A null payload changes nothing, and a building choice affects only the apartment.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.request.insurance.InsuranceUavtAddressModel

class UavtAddressFormScopeHandler : FormComponentAdapter.ComponentScopeChangeHandler {

    // A selection shows and reloads the next level and hides every level below it.
    override fun onComponentStateChange(sender: FormComponentAdapter<*>, id: String?, payload: Any?) {
        // Example: picking a city resets and shows the town with the cityCode set, and resets and
        // hides county, district, street, building and apartment.
        if (id == "tagCity" && payload != null) {
            if (sender.tag == "tagTown") {
                (sender as ComponentDropSide<*>).reset()
                sender.setHidden(false)
                (sender.dataProvider as TownDropProvider).cityCode = (payload as InsuranceUavtAddressModel).code
            } else if (sender.tag == "tagCounty") {
                (sender as ComponentDropSide<*>).reset()
                // County stays hidden but still gets the city id, so its provider already has the
                // city when a town choice reveals it.
                sender.setHidden(true)
                (sender.dataProvider as CountyDropProvider).cityId = (payload as InsuranceUavtAddressModel).code
            } else if (sender.tag != "tagCity") {
                (sender as ComponentDropSide<*>).reset()
                sender.setHidden(true)
            }
        }

        if (id == "tagTown" && payload != null) {
            if (sender.tag == "tagCounty") {
                (sender as ComponentDropSide<*>).reset()
                sender.setHidden(false)
                (sender.dataProvider as CountyDropProvider).townId = (payload as InsuranceUavtAddressModel).code
            } else if (sender.tag != "tagCity" && sender.tag != "tagTown") {
                (sender as ComponentDropSide<*>).reset()
                // Excluding city and town keeps the levels above the change, and the town itself,
                // from being reset.
                sender.setHidden(true)
            }
        }

        if (id == "tagCounty" && payload != null) {
            if (sender.tag == "tagDistrict") {
                (sender as ComponentDropSide<*>).reset()
                sender.setHidden(false)
                (sender.dataProvider as DistrictDropProvider).countyId = (payload as InsuranceUavtAddressModel).code
            } else if (sender.tag != "tagCity" && sender.tag != "tagTown" && sender.tag != "tagCounty") {
                (sender as ComponentDropSide<*>).reset()
                // The list of excluded tags grows by one level in each block, so only levels below
                // the change are cleared.
                sender.setHidden(true)
            }
        }

        if (id == "tagDistrict" && payload != null) {
            if (sender.tag == "tagStreet") {
                (sender as ComponentDropSide<*>).reset()
                sender.setHidden(false)
                (sender.dataProvider as StreetDropProvider).districtId = (payload as InsuranceUavtAddressModel).code
            } else if (sender.tag != "tagCity" && sender.tag != "tagTown" && sender.tag != "tagCounty" && sender.tag != "tagDistrict") {
                (sender as ComponentDropSide<*>).reset()
                sender.setHidden(true)
            }
        }

        if (id == "tagStreet" && payload != null) {
            if (sender.tag == "tagBuilding") {
                (sender as ComponentDropSide<*>).reset()
                sender.setHidden(false)
                (sender.dataProvider as BuildingDropProvider).streetId = (payload as InsuranceUavtAddressModel).code
            } else if (sender.tag != "tagCity" && sender.tag != "tagTown" && sender.tag != "tagCounty" && sender.tag != "tagDistrict" && sender.tag != "tagStreet") {
                (sender as ComponentDropSide<*>).reset()
                sender.setHidden(true)
            }
        }

        // This block has no hiding branch, because apartment is the last level and nothing lies
        // below it.
        if (id == "tagBuilding" && payload != null) {
            if (sender.tag == "tagApartment") {
                (sender as ComponentDropSide<*>).reset()
                sender.setHidden(false)
                (sender.dataProvider as ApartmentDropProvider).buildingId = (payload as InsuranceUavtAddressModel).code
            }
        }
    }
}
