package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.request.insurance.GetInsuranceStreetRequest
import com.dorvevel.networking.model.request.insurance.InsuranceUavtAddressModel
import retrofit2.Callback
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.request.insurance.GetInsuranceStreetResponse

/**
 * Lists streets for districtId. It starts empty and is sent as it stands, so set it before
 * fetchOptions.
 */
class StreetDropProvider : ComponentDropSide.DataProvider<InsuranceUavtAddressModel> {

    var districtId = ""
    override fun fetchOptions(adapter: ComponentDropSide<InsuranceUavtAddressModel>) {
        val callback = InsuranceLocationLoader()
        val streetCallback = StreetCallback(adapter)
        val handler = StreetResponseHandler(streetCallback, streetCallback)
        // Shows the waiting dialog before the request starts.
        streetCallback.onBeforeRequest()
        callback.insuranceService.getStreetList(GetInsuranceStreetRequest(districtId)).enqueue(handler as Callback<CompositionResponse<GetInsuranceStreetResponse>>)
    }
}
