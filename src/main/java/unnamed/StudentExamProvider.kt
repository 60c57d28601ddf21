/*
 * Supplies exam options to a drop-down form component. fetchOptions keeps the component, shows the
 * waiting dialog itself, and enqueues the payment service's exam list call with an
 * ExamListCallback built from this provider. A loaded list with entries becomes the options, and
 * its payment types are written into the component's scope under the presenter's payment type tag.
 * An empty list is reported to the component as an error instead.
 */
package unnamed

import com.dorvevel.ingmobil.activity.payment.corporate.osym.OsymExamPaymentsPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide.DataProvider
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.request.payment.GetStudentExamListResponse
import com.dorvevel.networking.model.request.payment.StudentExamList

class StudentExamProvider : StudentExamPaymentRepository.ExamListListener, DataProvider<StudentExamList> {

    lateinit var adapter: ComponentDropSide<StudentExamList>

    override fun fetchOptions(adapter: ComponentDropSide<StudentExamList>) {
        this.adapter = adapter
        var repository = StudentExamPaymentRepository()
        val callback = ExamListCallback(this, this)
        // The dialog is raised before the call is enqueued, so it is already showing when a
        // callback dismisses it.
        onBeforeRequest()
        var call = repository.paymentService.examList
        @Suppress("UNCHECKED_CAST")
        call.enqueue(callback as retrofit2.Callback<com.dorvevel.networking.model.response.CompositionResponse<GetStudentExamListResponse>>);
    }

    override fun onExamListLoaded(response: GetStudentExamListResponse) {
        if (response.ExamList.size > 0) {
            adapter.onFetchOptions(response.ExamList)
            adapter.componentScope.update(OsymExamPaymentsPresenter.getPaymentTypeListTag(), response.PaymentTypes)
        } else
            this.onResponseError(INGError("Sınav bulunamamaktadır."))
    }

    override fun onBeforeRequest() {
        adapter.showWaitingDialog()
    }

    override fun onAfterRequest() {
        adapter.dismissWaitingDialog()
    }

    override fun onResponseError(data: Any?) {
        adapter.onError(data as INGError)
    }

}
