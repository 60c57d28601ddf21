/*
 * Fills a drop-down with city options. Unlike the other address levels, the city request takes no
 * parent identifier, so this provider holds no state.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.request.insurance.InsuranceUavtAddressModel
import retrofit2.Callback
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.request.insurance.GetInsuranceCityResponse

class CityDropProvider : ComponentDropSide.DataProvider<InsuranceUavtAddressModel> {

    override fun fetchOptions(adapter: ComponentDropSide<InsuranceUavtAddressModel>) {
        val insuranceLocationLoader = InsuranceLocationLoader()
        // A fresh CityCallback is bound to the requesting drop-down on each call and passed as
        // both handler arguments.
        val cityCallback = CityCallback(adapter)
        val handler = CityResponseHandler(cityCallback, cityCallback)
        // Shows the waiting dialog before the asynchronous city request is queued.
        cityCallback.onBeforeRequest()
        insuranceLocationLoader.insuranceService.getCityList().enqueue(handler as Callback<CompositionResponse<GetInsuranceCityResponse>>)
    }

}
