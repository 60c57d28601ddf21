package unnamed

import com.dorvevel.networking.model.request.payment.ExecuteCommissionPackageSalesRequest

class ExecuteCommissionPresenter : ViewPresenter<CommissionPackageSalesCallback>() {

    private val api: CustomsDutyService = getDataFactory().getService(CustomsDutyService::class.java)

    fun executeCommissionPayment(packageId: String) {
        // Only a successful result is passed on, and only while a view is attached; with no view
        // the result is dropped.
        buildAsyncRequest()
                .ofRequestType {
                    api.paymentService
                            .executeCommissionPayment(ExecuteCommissionPackageSalesRequest(packageId)).awaitCall()
                }
                .onSuccess { view?.onResult(it) }
                .build()
                .execute()
    }
}
