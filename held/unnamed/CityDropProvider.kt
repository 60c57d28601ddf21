package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.request.insurance.InsuranceUavtAddressModel

/**
 * Lists all cities. The request takes no parameter, so this provider needs no setup.
 */
class CityDropProvider : ComponentDropSide.DataProvider<InsuranceUavtAddressModel> {

    override fun fetchOptions(adapter: ComponentDropSide<InsuranceUavtAddressModel>) {
        val insuranceLocationLoader = InsuranceLocationLoader()
        val cityCallback = CityCallback(adapter)
        val handler = InsuranceLocationLoader.CityResponseHandler(cityCallback, cityCallback)
        // Shows the waiting dialog before the request starts.
        cityCallback.onBeforeRequest()
        insuranceLocationLoader.service.getCityList().enqueue(handler)
    }

}
