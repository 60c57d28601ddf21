package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.request.insurance.GetInsuranceTownRequest
import com.dorvevel.networking.model.request.insurance.InsuranceUavtAddressModel

/**
 * Lists towns for cityCode. It starts empty and is sent as it stands, so set it before
 * fetchOptions.
 */
class TownDropProvider : ComponentDropSide.DataProvider<InsuranceUavtAddressModel> {

    var cityCode = ""
    override fun fetchOptions(adapter: ComponentDropSide<InsuranceUavtAddressModel>) {
        val callback = InsuranceLocationLoader()
        val townCallback = TownCallback(adapter)
        val handler = InsuranceLocationLoader.TownResponseHandler(townCallback, townCallback)
        // Shows the waiting dialog before the request starts.
        townCallback.onBeforeRequest()
        callback.service.getTownList(GetInsuranceTownRequest(cityCode)).enqueue(handler)
    }
}
