/*
 * Connects apartment-list request events to a drop-down component. Loaded apartments become its
 * options, the start and end of a request show and dismiss its waiting dialog, and errors are
 * handed to it.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.request.insurance.GetInsuranceApartmentResponse
import com.dorvevel.networking.model.request.insurance.InsuranceUavtAddressModel

class ApartmentCallback(val side: ComponentDropSide<InsuranceUavtAddressModel>) : InsuranceLocationLoader.ApartmentCallback {

    override fun onApartmentLoaded(response: GetInsuranceApartmentResponse) {
        side.onFetchOptions(response.apartmentList)
    }

    override fun onBeforeRequest() {
        side.showWaitingDialog()
    }

    override fun onAfterRequest() {
        side.dismissWaitingDialog()
    }

    override fun onResponseError(error: Any?) {
        // The untyped error is cast to INGError before it is forwarded, so any other error type
        // fails here.
        side.onError(error as INGError)
    }
}
