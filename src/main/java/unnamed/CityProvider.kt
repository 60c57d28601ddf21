/*
 * Supplies city options to a drop-down form component. fetchOptions reads the bank stored in the
 * component's scope under "tag_bank", keeps the component, and requests that bank's cities with
 * itself as callback. The callbacks then pass the waiting-dialog calls, the list and any error on
 * to that component, so fetchOptions must run first.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide.DataProvider
import com.dorvevel.networking.model.common.Bank
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.common.INGError
import java.io.Serializable

class CityProvider : CityListCallback, DataProvider<City>, Serializable {

    lateinit var adapter: ComponentDropSide<City>

    override fun fetchOptions(adapter: ComponentDropSide<City>) {
        val scope = adapter.componentScope
        val bank = scope.getValue("tag_bank") as Bank
        this.adapter = adapter
        BankDataService().getCities(bank, this)
    }

    override fun onCities(cities: MutableList<City>?) {
        adapter.onFetchOptions(cities)
    }

    override fun onBeforeRequest() {
        adapter.showWaitingDialog()
    }

    override fun onAfterRequest() {
        adapter.dismissWaitingDialog()
    }

    override fun onResponseError(data: Any?) {
        adapter.onError(data as INGError)
    }

}
