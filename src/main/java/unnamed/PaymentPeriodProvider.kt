/*
 * Supplies payment period options to a drop-down form component. fetchOptions keeps the component
 * and asks the corporate loan repository for the periods with itself as listener. The callbacks
 * forward the waiting-dialog calls and any error to that component, and pass it the response's
 * corporateCampaignDetailList as the options.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide.DataProvider
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.PaymentPeriod
import com.dorvevel.networking.model.request.loan.GetCorporateLoanPaymentPeriodsResponse
import unnamed.CorporateLoanService.PaymentPeriodsListener

class PaymentPeriodProvider : RequestListener, DataProvider<PaymentPeriod>, PaymentPeriodsListener {

    lateinit var adapter: ComponentDropSide<PaymentPeriod>

    /**
     * The component has to be stored before the request starts, since each callback below reads
     * it.
     */
    override fun fetchOptions(adapter: ComponentDropSide<PaymentPeriod>) {
        this.adapter = adapter
        var repository = CorporateLoanRepository()
        repository.getCorporateLoanPaymentPeriods(this)
    }

    override fun onPaymentPeriods(response: GetCorporateLoanPaymentPeriodsResponse) {
        adapter.onFetchOptions(response.corporateCampaignDetailList)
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
