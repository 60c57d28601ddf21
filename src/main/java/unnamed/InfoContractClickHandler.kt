/*
 * Opens the information or selling contract agreement screen for an insurance policy when a form
 * checkbox is clicked. On the first click for one of the listed info or selling contract tags, it
 * loads the policy forms through InsuranceApi, with this handler as listener. onPolicyForms then
 * wraps the returned content in a FrameContract, caches it and opens the screen. Later clicks, and
 * clicks for any other tag, open the screen directly with whatever contract is cached. The dialog
 * and error callbacks use the checkbox's activity, so they depend on onClick having stored it.
 */
package unnamed

import com.dorvevel.ingmobil.R
import android.content.Context
import android.content.Intent
import com.dorvevel.ingmobil.activity.insurance.new_insurance.IdentityInSafePackagePresenter
import com.dorvevel.ingmobil.activity.insurance.new_insurance.InfoContractAgreementActivity
import com.dorvevel.ingmobil.activity.insurance.new_insurance.PasswordsInSafePackagePresenter
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.networking.model.common.FrameContract
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.request.insurance.GetZurichInformationOfferPolicyFormsInfoResponse
import java.io.Serializable

internal class InfoContractClickHandler(private val context: Context, private val policyId: Long, private val componentTag: String, private val printingType: String) : InsuranceApi.PolicyFormsListener, ComponentCheckbox.ClickHandler {
    private lateinit var component: ComponentCheckbox
    private var contract: FrameContract? = null


    override fun onClick(adapterCheckbox: ComponentCheckbox) {
        component = adapterCheckbox

        // Both tag groups make the same request, using the printing type and policy id given at
        // construction. For a tag outside both groups no load happens, so the screen opens with a
        // null contract.
        if (contract == null && (componentTag == PasswordsInSafePackagePresenter.getInfoContractTag() || componentTag == IdentityInSafePackagePresenter.infoContractTagId || componentTag == "tag_info_contract_hc")) {
            InsuranceApi().loadPolicyForms(printingType, policyId, this)
        } else if (contract == null && (componentTag == PasswordsInSafePackagePresenter.getSellingContractTag() || componentTag == IdentityInSafePackagePresenter.sellingContractTagId || componentTag == "tag_selling_contract_hc")) {
            InsuranceApi().loadPolicyForms(printingType, policyId, this)
        } else {
            startInfoContractAgreement()
        }
    }

    private fun startInfoContractAgreement() {
        val agreementActivityIntent = Intent(this.context, InfoContractAgreementActivity::class.java)
        // The contract goes in as a Serializable extra, and the component tag goes under the same
        // key the corporate loan handler uses.
        agreementActivityIntent.putExtra(InfoContractAgreementActivity.getAgreementContentKey(), this.contract as Serializable?)
                .putExtra("activity_cont_component_tag", componentTag)

        this.component.startActivityForResult(agreementActivityIntent, ComponentCheckbox.REQUEST_CODE_CHECKBOX_COMPONENT_INTENT)
    }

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
    }

    override fun onPolicyForms(response: GetZurichInformationOfferPolicyFormsInfoResponse) {
        val contract = FrameContract()
        // Only the agreements and the title are set, so every other FrameContract field keeps its
        // default.
        contract.agreements = response.Content
        contract.title = component.activity.getString(R.string.textTitlePdfPopUp)

        this.contract = contract

        startInfoContractAgreement()
    }
}
