/*
 * Offers installment options for an amount. It validates the amount against the minimum and
 * maximum given at construction before requesting a calculation. The provider is itself the
 * service callback, so it stores the drop-down in fetchOptions and later sends results, errors and
 * progress back to it. The caller must set amount, and request whenever the amount is in range,
 * before fetching.
 */
package unnamed

import android.widget.Toast
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.CalculateSupportAccountWithInstallmentRequest
import com.dorvevel.networking.model.common.CalculateSupportAccountWithInstallmentResponse
import com.dorvevel.networking.model.common.ConfirmApplySupportAccountWithInstallmentResponse
import com.dorvevel.networking.model.common.ExecuteApplySupportAccountWithInstallmentResponse
import com.dorvevel.networking.model.common.GetSupportAccountWithInstallmentControlListResponse
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.KMHInstallment
import com.dorvevel.networking.model.response.CompositionResponse
import retrofit2.Callback

class SupportAccountInstallmentProvider(private val minAmount: Amount, private val maxAmount: Amount) : ComponentDropSide.DataProvider<KMHInstallment>, SupportAccountWithInstallmentService.SupportAccountWithInstallmentCallback {

    /**
     * Sent unchanged to the calculation call; it must be non-null whenever amount is in range, or
     * fetchOptions throws.
     */
    var request: CalculateSupportAccountWithInstallmentRequest? = null
    /**
     * Set at the start of fetchOptions; the callback methods read it, so they must not run before
     * a fetch.
     */
    lateinit var adapter: ComponentDropSide<KMHInstallment>
    /**
     * When null, fetchOptions shows a toast asking for an amount and sends no request.
     */
    var amount: Amount? = null

    override fun fetchOptions(adapter: ComponentDropSide<KMHInstallment>?) {
        // A null adapter throws here, before any check on the amount.
        this.adapter = adapter!!
        val amount = amount
        if (amount == null) {
            Toast.makeText(adapter.context, R.string.res_amount_need_to_be_entered, Toast.LENGTH_SHORT).show()
            return
        }
        // Installments are only calculated for an amount inside the allowed range
        if (amount.value >= minAmount.value && amount.value <= maxAmount.value) {
            val api = SupportAccountWithInstallmentService()
            val request = request!!
            // This provider fills both callback arguments, so onCalculated and the request events
            // come back here.
            val callback = CalculateCallback(this, this)
            onBeforeRequest()
            @Suppress("UNCHECKED_CAST")
            api.accountService.calculateSupportAccountWithInstallment(request).enqueue(callback as Callback<CompositionResponse<CalculateSupportAccountWithInstallmentResponse>>)
            // Returning here keeps the range message from showing after a valid request.
            return
        }
        // This point is reached only when the amount is outside the range. The message shows both
        // limits formatted with two decimals.
        if ((amount.value < minAmount.value) || (amount.value > maxAmount.value)) {
            Toast.makeText(adapter.context,
                    adapter.context.getString(R.string.kmh_amount_range, AmountFormatter2.formatAmountTwoDecimals(minAmount), AmountFormatter2.formatAmountTwoDecimals(maxAmount)), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCalculated(response: CalculateSupportAccountWithInstallmentResponse) {
        // The calculated installments become the drop-down's options.
        adapter.onFetchOptions(response.installmentList)
    }

    override fun onBeforeRequest() {
        adapter.showWaitingDialog()
    }

    override fun onAfterRequest() {
        adapter.dismissWaitingDialog()
    }

    override fun onResponseError(error: Any?) {
        // Casts the untyped error to INGError before forwarding it to the drop-down.
        adapter.onError(error as INGError)
    }

    override fun onConfirmed(response: ConfirmApplySupportAccountWithInstallmentResponse) {

    }

    override fun onExecuted(response: ExecuteApplySupportAccountWithInstallmentResponse) {

    }

    override fun onControlListLoaded(response: GetSupportAccountWithInstallmentControlListResponse) {

    }
}
