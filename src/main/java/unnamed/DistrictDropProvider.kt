/*
 * Fills a drop-down with district options by requesting the districts of countyId. The
 * asynchronous result goes through a DistrictCallback bound to the requesting drop-down.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.request.insurance.GetInsuranceDistrictRequest
import com.dorvevel.networking.model.request.insurance.InsuranceUavtAddressModel
import retrofit2.Callback
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.request.insurance.GetInsuranceDistrictResponse

class DistrictDropProvider : ComponentDropSide.DataProvider<InsuranceUavtAddressModel> {

    /**
     * Read when fetchOptions runs, so it must be set to the chosen county before each fetch.
     */
    var countyId = ""
    override fun fetchOptions(adapter: ComponentDropSide<InsuranceUavtAddressModel>) {
        val callback = InsuranceLocationLoader()
        val districtCallback = DistrictCallback(adapter)
        // One DistrictCallback fills both handler arguments, so every outcome of the request
        // reaches the same drop-down.
        val handler = DistrictResponseHandler(districtCallback, districtCallback)
        // Shows the waiting dialog before the request is queued.
        districtCallback.onBeforeRequest()
        callback.insuranceService.getDistrictList(GetInsuranceDistrictRequest(countyId)).enqueue(handler as Callback<CompositionResponse<GetInsuranceDistrictResponse>>)
    }
}
