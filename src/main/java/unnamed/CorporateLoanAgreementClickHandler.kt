/*
 * Opens the corporate loan agreement screen when a form checkbox is clicked, and fetches the frame
 * contract first if it has not been loaded yet. onClick stores the clicked checkbox. It then
 * either asks CorporateLoanService for the contract, with this handler as listener, or opens the
 * screen directly. onContractLoaded caches the contract and opens the screen. The request
 * callbacks show and dismiss a waiting dialog and report errors through the checkbox's activity,
 * so onClick must run before any of them.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.dorvevel.ingmobil.activity.corporateloan.application.CorporateLoanAgreementActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.networking.model.common.FrameContract
import com.dorvevel.networking.model.common.INGError
import java.io.Serializable

/**
 * A click handler which shows the corporate loan agreement.
 */
class CorporateLoanAgreementClickHandler(private val context: Context, private val contractId: Int, private val componentTag: String) : ComponentCheckbox.ClickHandler, CorporateLoanService.FrameContractListener {
    private lateinit var component: ComponentCheckbox

    /**
     * Null until the first successful load. After that, later clicks reuse it without making
     * another request.
     */
    private var contract: FrameContract? = null

    override fun onClick(adapterCheckbox: ComponentCheckbox) {
        component = adapterCheckbox

        if (contract == null) {
            CorporateLoanService().fetchFrameContract(contractId, this)
        } else {
            startCorporateLoanAgreement()
        }
    }

    private fun startCorporateLoanAgreement() {
        val agreementActivityIntent = Intent(context, CorporateLoanAgreementActivity::class.java)
        agreementActivityIntent.putExtra(CorporateLoanAgreementActivity.AGREEMENT_CONTENT_EXTRA, contract as Serializable?)
                .putExtra("activity_cont_component_tag", componentTag)
        // The result goes back to the checkbox component under its request code, with the
        // component tag as an extra.
        component.startActivityForResult(agreementActivityIntent, ComponentCheckbox.REQUEST_CODE_CHECKBOX_COMPONENT_INTENT)
    }

    override fun onContractLoaded(contract: FrameContract) {
        this.contract = contract
        startCorporateLoanAgreement()
    }

    /**
     * The checkbox's activity is cast to BaseActivity, so the host activity must extend it or this
     * callback throws.
     */
    override fun onBeforeRequest() {
        (component.activity as BaseActivity).showWaitingDialog()
    }

    override fun onAfterRequest() {
        (component.activity as BaseActivity).dismissWaitingDialog()
    }

    /**
     * An error is occurred and supply error to the activity.
     *
     * @param errorResponse error response
     */
    override fun onResponseError(errorResponse: Any?) {
        (component.activity as BaseActivity).onError(errorResponse as INGError)
        // The cast above throws first if the error is not an INGError, so tracking only runs for
        // INGError responses.
        AdobeTracker.trackErrorResponse("kurumsal_kredi_kullanim_kredi_bilgileri", errorResponse)
    }

    companion object {

        private val CONTRACT_REQUEST_CODE = 12143
    }
}
