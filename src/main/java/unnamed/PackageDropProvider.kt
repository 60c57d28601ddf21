/*
 * Loads the package options for a product code into a drop-down. The provider is also its own
 * response listener: fetchOptions stores the drop-down, then every listener method reports
 * progress, errors or the package list back to that stored drop-down.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.mbr.SelectedItemModel
import com.dorvevel.networking.model.request.insurance.GetParameterFromPolicyTypeAndStatisticsCodeResponse

class PackageDropProvider(private val productCode: String) : InsuranceApi.PolicyParametersListener, ComponentDropSide.DataProvider<SelectedItemModel> {

    /**
     * Assigned only in fetchOptions; the listener methods below all read it, so none may run
     * before the first fetch.
     */
    lateinit var adapter: ComponentDropSide<SelectedItemModel>
    override fun fetchOptions(adapter: ComponentDropSide<SelectedItemModel>) {
        // Must be stored before onBeforeRequest, which reads it.
        this.adapter = adapter
        val api = InsuranceApi()
        // This provider is passed as both callback arguments, so results and request events come
        // back to the methods below.
        val callback = PolicyParametersCallback(this, this)
        onBeforeRequest()
        api.insuranceService.getParameterFromPolicyTypeAndStatisticsCode(productCode).enqueue(callback)
    }

    override fun onBeforeRequest() {
        adapter.showWaitingDialog()
    }

    override fun onAfterRequest() {
        adapter.dismissWaitingDialog()
    }

    override fun onResponseError(error: Any?) {
        adapter.onError(error as INGError)
    }

    override fun onPolicyParameters(response: GetParameterFromPolicyTypeAndStatisticsCodeResponse) {
        // The response's PackageList becomes the drop-down's options.
        adapter.onFetchOptions(response.PackageList)
    }
}
