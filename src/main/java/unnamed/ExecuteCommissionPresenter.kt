package unnamed

import com.dorvevel.networking.model.request.payment.ExecuteCommissionPackageSalesRequest
import com.dorvevel.networking.model.request.payment.ExecuteCommissionPackageSalesResponse
import com.dorvevel.networking.model.response.CompositionResponse

class ExecuteCommissionPresenter : ViewPresenter<CommissionPackageSalesCallback>() {

    private val api: CustomsDutyService = getDataFactory().createInstance(CustomsDutyService::class.java)

    fun executeCommissionPayment(packageId: String) {
        // Only a successful result is passed on, and only while a view is attached; with no view
        // the result is dropped. An error goes through the presenter's error handling to onError.
        onBeforeRequest()
        api.paymentService
                .executeCommissionPayment(ExecuteCommissionPackageSalesRequest(packageId))
                .enqueue(object : ResponseCallback<CompositionResponse<ExecuteCommissionPackageSalesResponse>>(this) {
                    override fun onSuccess(response: CompositionResponse<ExecuteCommissionPackageSalesResponse>) {
                        view?.onResult(response.response)
                    }
                })
    }
}
