/*
 * Fills a drop-down with county options by requesting counties for a city and town pair. The
 * asynchronous result goes through a CountyCallback bound to the requesting drop-down.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.request.insurance.GetInsuranceCountyRequest
import com.dorvevel.networking.model.request.insurance.InsuranceUavtAddressModel
import retrofit2.Callback
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.request.insurance.GetInsuranceCountyResponse

class CountyDropProvider : ComponentDropSide.DataProvider<InsuranceUavtAddressModel> {

    /**
     * Both cityId and townId are read when fetchOptions runs, so both must be set before each
     * fetch.
     */
    var cityId = ""
    var townId = ""
    override fun fetchOptions(adapter: ComponentDropSide<InsuranceUavtAddressModel>) {
        val callback = InsuranceLocationLoader()
        val countyCallback = CountyCallback(adapter)
        // One CountyCallback fills both handler arguments, so every outcome of the request reaches
        // the same drop-down.
        val handler = CountyResponseHandler(countyCallback, countyCallback)
        // Shows the waiting dialog before the request is queued.
        countyCallback.onBeforeRequest()
        callback.insuranceService.getCountyList(GetInsuranceCountyRequest(cityId, townId)).enqueue(handler as Callback<CompositionResponse<GetInsuranceCountyResponse>>)
    }
}
