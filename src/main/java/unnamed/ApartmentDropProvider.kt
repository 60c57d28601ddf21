/*
 * Fills a drop-down with apartment options by requesting the apartment list for buildingId. The
 * asynchronous result goes through an ApartmentCallback bound to the drop-down that asked for it.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.request.insurance.GetInsuranceApartmentRequest
import com.dorvevel.networking.model.request.insurance.InsuranceUavtAddressModel
import retrofit2.Callback
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.request.insurance.GetInsuranceApartmentResponse

class ApartmentDropProvider : ComponentDropSide.DataProvider<InsuranceUavtAddressModel> {

    /**
     * Read each time fetchOptions runs, so it must hold the chosen building before every fetch.
     */
    var buildingId = ""
    override fun fetchOptions(adapter: ComponentDropSide<InsuranceUavtAddressModel>) {
        val callback = InsuranceLocationLoader()
        val apartmentCallback = ApartmentCallback(adapter)
        // The same ApartmentCallback is passed as both handler arguments, so every outcome of the
        // request reaches this one drop-down.
        val handler = ApartmentResponseHandler(apartmentCallback, apartmentCallback)
        // The waiting dialog is shown before the call is queued, so it is already visible when the
        // asynchronous response arrives.
        apartmentCallback.onBeforeRequest()
        callback.insuranceService.getApartmentList(GetInsuranceApartmentRequest(buildingId)).enqueue(handler as Callback<CompositionResponse<GetInsuranceApartmentResponse>>)
    }
}
