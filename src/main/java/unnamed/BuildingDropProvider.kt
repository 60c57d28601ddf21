/*
 * Fills a drop-down with building options by requesting the buildings of streetId. The
 * asynchronous result goes through a BuildingCallback bound to the requesting drop-down.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.request.insurance.GetInsuranceBuildingRequest
import com.dorvevel.networking.model.request.insurance.InsuranceUavtAddressModel
import retrofit2.Callback
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.request.insurance.GetInsuranceBuildingResponse

class BuildingDropProvider : ComponentDropSide.DataProvider<InsuranceUavtAddressModel> {

    /**
     * Read when fetchOptions runs, so it must be set to the chosen street before each fetch.
     */
    var streetId = ""
    override fun fetchOptions(adapter: ComponentDropSide<InsuranceUavtAddressModel>) {
        val callback = InsuranceLocationLoader()
        val buildingCallback = BuildingCallback(adapter)
        // One BuildingCallback fills both handler arguments, so data, errors and request-end
        // events all reach the same drop-down.
        val handler = BuildingResponseHandler(buildingCallback, buildingCallback)
        // Shows the waiting dialog before the request is queued.
        buildingCallback.onBeforeRequest()
        callback.insuranceService.getBuildingList(GetInsuranceBuildingRequest(streetId)).enqueue(handler as Callback<CompositionResponse<GetInsuranceBuildingResponse>>)
    }
}
