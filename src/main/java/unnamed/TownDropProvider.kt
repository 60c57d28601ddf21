/*
 * Fills a drop-down with town options by requesting the towns of cityCode. The asynchronous result
 * goes through a TownCallback bound to the requesting drop-down.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.request.insurance.GetInsuranceTownRequest
import com.dorvevel.networking.model.request.insurance.InsuranceUavtAddressModel
import retrofit2.Callback
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.request.insurance.GetInsuranceTownResponse

class TownDropProvider : ComponentDropSide.DataProvider<InsuranceUavtAddressModel> {

    /**
     * Read when fetchOptions runs, so it must be set to the chosen city before each fetch.
     */
    var cityCode = ""
    override fun fetchOptions(adapter: ComponentDropSide<InsuranceUavtAddressModel>) {
        val callback = InsuranceLocationLoader()
        val townCallback = TownCallback(adapter)
        // One TownCallback fills both handler arguments, so every outcome reaches the same
        // drop-down.
        val handler = TownResponseHandler(townCallback, townCallback)
        // Shows the waiting dialog before the request is queued.
        townCallback.onBeforeRequest()
        callback.insuranceService.getTownList(GetInsuranceTownRequest(cityCode)).enqueue(handler as Callback<CompositionResponse<GetInsuranceTownResponse>>)
    }
}
