/*
 * Fills a drop-down with the user's risk addresses. An empty result can be turned into an error
 * for an external listener instead of being shown. A local listener object carries the request
 * events back to the drop-down passed to fetchOptions.
 */
package unnamed

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.request.insurance.GetInsuranceRiskAddressesResponse
import com.dorvevel.networking.model.request.insurance.InsuranceRiskAddresModel

/**
 * Both constructor properties are marked transient, so Java serialization of this provider leaves
 * them out.
 */
class RiskAddressDropProvider(@Transient private val listener: ErrorListener?, @Transient private val activity: BaseActivity) : ComponentDropSide.DataProvider<InsuranceRiskAddresModel> {

    override fun fetchOptions(adapter: ComponentDropSide<InsuranceRiskAddresModel>) {
        val api = InsuranceApi()
        // Captures the adapter passed to this call, so each fetch reports to its own drop-down.
        val riskAddressesListener = object : InsuranceApi.RiskAddressesListener {
            override fun onRiskAddresses(response: GetInsuranceRiskAddressesResponse) {
                // An empty address list is reported to the listener as an error
                if (listener != null && response.riskAddresses.isEmpty()) {
                    // The error gets a fixed code and a localized message asking the user to
                    // choose a risk address.
                    val error = INGError("")
                    error.errorCode = "3642"
                    error.message = activity.getString(R.string.field_choose_risk_address)
                    listener?.onError(error)
                } else {
                    // Also reached when listener is null, so an empty list then reaches the
                    // drop-down as zero options.
                    adapter.onFetchOptions(response.riskAddresses)
                }
            }

            override fun onBeforeRequest() {
                adapter.showWaitingDialog()
            }

            override fun onAfterRequest() {
                adapter.dismissWaitingDialog()
            }

            override fun onResponseError(error: Any?) {
                // Casts the untyped error to INGError before forwarding it.
                adapter.onError(error as INGError)
            }
        }
        // The same listener object fills both callback arguments.
        val callback = RiskAddressesCallback(riskAddressesListener, riskAddressesListener)
        // Shows the waiting dialog before the asynchronous request is queued.
        riskAddressesListener.onBeforeRequest()
        api.insuranceService.getInsuranceRiskAddress().enqueue(callback)
    }
}
