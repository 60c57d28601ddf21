/*
 * Runs a two-step stepped form that pays a campaign deposit from an account the user picks.
 * onReady requests the campaign parameters, and onCampaignParameter builds the input step from
 * them: account picker, texts, the deposit amount and a contract checkbox. Submitting the input
 * step sends a confirm request, and onCampaignConfirmed shows a read-only confirm step. Submitting
 * that step executes the payment, and onCampaignExecuted opens the success screen. depositAmount,
 * fromAccount and transactionId are set by earlier callbacks and read by later ones, so the
 * callbacks must arrive in this order.
 */
package com.dorvevel.ingmobil.activity.turuncu

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import com.android.volley.VolleyError
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentKmhView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimpleWithValue
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.StringPair
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmTECampaignResponse
import com.dorvevel.networking.model.request.turuncu_extra.ExecuteTECampaignResponse
import com.dorvevel.networking.model.request.turuncu_extra.GetTECampaignParameterResponse

import java.util.LinkedList

import unnamed.ActivityLaunchAction
import unnamed.BasePresenter
import unnamed.ContractCheckHandler
import unnamed.OrangeExtraRequests
import unnamed.OrangeExtraSuccessAction
import unnamed.ReceiptSuccessAction
import unnamed.SuccessAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.AmountFormatter2

class DepositValuePresenter(view: NSteppedFormView)
    : NSteppedFormPresenter(view), OrangeExtraRequests.TECampaignListener {

    private val campaignService = OrangeExtraRequests()
    /**
     * Set in onCampaignParameter and read when building the confirm summary; reading it before the
     * parameters arrive throws UninitializedPropertyAccessException.
     */
    private lateinit var depositAmount: Amount
    /**
     * Filled from the keyFromAccount component when the input step is submitted, then sent with
     * the confirm request and shown on the confirm step.
     */
    private lateinit var fromAccount: Account
    /**
     * Stays 0 until onCampaignConfirmed stores the server's id, which the execute request then
     * sends back.
     */
    private var transactionId: Int = 0
    /**
     * Stays empty unless onCreate finds it in the saved-state bundle; it is passed to the confirm
     * request either way.
     */
    private var companyId: String = ""
    /**
     * Error code that onResponseError answers with its own warning dialog instead of the default
     * error handling.
     */
    private val depositErrorCode = "34747"

    override fun getTitle(): String? {
        return getString(R.string.deposit_value_payment_1)
    }

    override fun onCreate(context: Context?, savedInstanceState: Bundle?) {
        super.onCreate(context, savedInstanceState)

        // Only a non-null bundle that contains the key overwrites companyId; a null bundle or a
        // missing key leaves it empty.
        savedInstanceState
                .takeIf { it?.containsKey("extra_unica_company_id") ?: false }
                ?.let { companyId = it.getString("extra_unica_company_id") as String }
    }

    override fun onReady() {
        // Passes this presenter as the listener, so the parameters come back through
        // onCampaignParameter.
        OrangeExtraRequests.getCampaignDepositValue(this)
    }

    override fun onCampaignParameter(response: GetTECampaignParameterResponse) {
        val contractType = ContractActivity.ContractType.Orange_Extra_Campaign
        val contractTitle = getString(R.string.deposit_value_contract_title)

        // Kept so the confirm step can show the same amount after the request round trip.
        depositAmount = response.depositAmount

        // Components are added in display order, and each tag is the key that onStepSubmit
        // matches.
        val list = ComponentList()
        list.addProduct(keyFromAccount, TransactionType.OrangeAccountTransaction)
        list.addComponentSeparator(false)
        list.addText(response.titleText, keyDepositValueTitle, textAlign = R.string.form_text_typeface_bold)
                .setShouldDrawSeparator(false)
        list.addComponentSeparator(false)
        list.addText(response.depositValueText, keyDepositValueText)
                .setShouldDrawSeparator(false)

        list.addComponentSeparator()

        // Shows the payment label next to the deposit amount formatted with two decimals.
        list += ComponentSimpleWithValue(keyContractForm)
                .apply {
                    setValue(StringPair(getString(R.string.deposit_value_payment_1),
                            AmountFormatter2.formatAmountWithDecimals(response.depositAmount, 2)))
                }

        // One handler serves both the checkbox tick and the contract link, so both open or record
        // the same campaign contract.
        val contractCheck = ContractCheckHandler(context, ApplicationTextSubTypeEnum.Orange_Extra_Campaign,
                contractType, contractTitle, keyContractCheck)

        // The checkbox starts unchecked and carries a ValidatorTrue input validator.
        val checkbox = ComponentCheckbox(keyContractCheck, getString(R.string.deposit_value_contract_accept), false)
        checkbox.setCheckboxClickListener(contractCheck)
        checkbox.setLinkClickListener(contractCheck)
        checkbox.setInputValidator(ValidatorTrue())
        list += checkbox

        // The input step has no back button (null) and a single continue button.
        formView.openStep(stepInput,
                FormFragment.newInstance(stepInput, list, null,
                        FormFragment.SectionButton(R.string.form_button_continue, true)))
    }

    override fun onStepSubmit(step: String?, components: LinkedList<FormComponentAdapter<Any>>, args: Bundle?) {
        when {
            // equals on a nullable String is null-safe, so a null step matches neither branch and
            // nothing is sent.
            step.equals(stepInput) -> {
                // Only the component tagged keyFromAccount is read; the other components carry no
                // submitted data here.
                components.forEach {
                    when (it.tag) {
                        keyFromAccount -> {
                            val fromAccountModel= it.value as ComponentProductSelection.ProductSelectionModel
                            fromAccount = fromAccountModel.account.account
                        } }
                }
                // The answer arrives in onCampaignConfirmed, or in onResponseError on failure.
                OrangeExtraRequests.confirmCampaignDepositPayment(companyId, fromAccount, this)
            }
            step.equals(stepConfirm) -> {
                // Sends the id stored by onCampaignConfirmed, so this step is only reachable after
                // a successful confirm.
                OrangeExtraRequests.executeCampaignDepositPayment(transactionId, this)
            }
        }
    }

    override fun onResponseError(error: Any?) {
        // Any error that is not already an INGError is cast to VolleyError (or null) and parsed by
        // BasePresenter.parseError.
        val ingError = if (error is INGError) {error} else BasePresenter.parseError(error as VolleyError?)
        // For the deposit error code, OK restarts OrangeExtraActivity and closes this screen,
        // while the cancel button only closes it. The dialog cannot be dismissed otherwise. If the
        // activity is already finishing, neither the dialog nor the default handler runs.
        if (ingError.errorCode == depositErrorCode) {
            val activity: BaseActivity = context as BaseActivity
            if (!activity.isFinishing) {
                activity.createAlertDialog(getString(R.string.alert_title_warning),
                        ingError.message,
                        getString(R.string.btn_ok),
                        DialogInterface.OnClickListener { _, _ ->
                            activity.startActivity(Intent(activity, OrangeExtraActivity::class.java))
                            activity.finish()
                        },
                        getString(R.string.deposit_value_dialog_cancel),
                        FinishClickListener(activity), false).show()
                return
            }
        } else {
            // All other error codes get the base presenter's default handling.
            super.onResponseError(error)
        }
    }

    override fun onCampaignConfirmed(response: ConfirmTECampaignResponse) {
        // Stored for the execute request sent when the confirm step is submitted.
        transactionId = response.transactionId

        val list = ComponentList()
        list.addSimple(R.string.payments_191, getString(R.string.payments_191),
                AmountFormatter2.formatFullAccount(fromAccount))
        list.addSimple(R.string.payments_12, getString(R.string.payments_12),
                AmountFormatter2.formatAmountWithDecimals(depositAmount, 2))


        // The overdraft view is added only when the server sends a non-empty message.
        if (!response.overdraftMessage.isNullOrEmpty()) {
            list += ComponentKmhView(response.overdraftMessage)
        }

        // The confirm step offers previous and confirm buttons; confirm leads to the stepConfirm
        // branch of onStepSubmit.
        formView.openStep(stepConfirm,
                FormFragment.newInstance(
                        stepConfirm,
                        list,
                        FormFragment.SectionButton.previousButton(),
                        FormFragment.SectionButton.confirmButton()))
    }

    override fun onCampaignExecuted(response: ExecuteTECampaignResponse) {
        val successPageModel: SuccessPageModel
        val invoiceNumber: String?
        val resultMessage: String?
        val transferAmount: String? = null
        val actionHomepage = ActivityLaunchAction(context.getString(R.string.success_home), DashboardActivity::class.java)
        val receiptAction = OrangeExtraSuccessAction()
        val requestList = LinkedList<SuccessAction>()
        var title: String?
        val message: String?

        if (response.receipt != null) {
            title = context.getString(R.string.deposit_value_payment_done)
            // An empty result message is turned into null, just as a missing one is.
            resultMessage = if (!response.resultMessage.isNullOrEmpty()) response.resultMessage else null
            message = context.getString(R.string.success_receipt_no)

            requestList.add(ReceiptSuccessAction(response.receipt, TransactionType.OrangeAccountTransaction, null))

            invoiceNumber = response.receipt.registerString
        } else {
            title = null
            message = null
            invoiceNumber = null
            resultMessage = null
        }

        // Appends the coupon after a blank line. For example, with a receipt the title reads
        // "<done text>\n\n<coupon label> CODE"; without a receipt it is only "<coupon label>
        // CODE".
        if (!response.couponCode.isNullOrEmpty()) {
            title = (if (title != null) title + "\n\n" else "") + (getString(R.string.deposit_value_coupon_code) + " " + response.couponCode)
        }

        successPageModel = SuccessPageModel.Builder()
                .title(context.getString(R.string.deposit_value_payment_1))
                .isPrimaryHtml(false)
                .info(SuccessPageInfo(
                        title,
                        message,
                        invoiceNumber,
                        resultMessage,
                        transferAmount))
                .gifId(R.raw.success_animation)
                .build()

        // Opens the success screen with the receipt action, a home button that goes to
        // DashboardActivity, and the receipt request list built above.
        SuccessActivity.launchWithButtons(context as Activity,
                successPageModel,
                receiptAction,
                actionHomepage,
                null,
                requestList,
                true,
                TransactionType.OrangeAccountTransaction, true)
    }

    override fun getInfoCodeEnum(): InfoCodeEnum? = InfoCodeEnum.Digiturk_Campaign_Info


    override fun getOptionsMenuResourceId() = R.menu.menu_info

    override fun onStepCancel(step: String?) {
        /* no op */
    }

    /**
     * Used for the dialog's cancel button: it only closes the activity.
     */
    private class FinishClickListener(private val activity: BaseActivity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.finish()
        }
    }

    /**
     * Component tags are shared with the form components; the two private step tags identify the
     * steps in onStepSubmit.
     */
    companion object {
        val keyFromAccount = "tag_from_account"
        val keyDepositValueTitle = "tag_deposit_value_title"
        val keyDepositValueText = "tag_deposit_value_text"
        val keyContractCheck = "tag_contract_check"
        val keyContractForm = "tag_contract_form"

        private val stepInput = "tag_input"
        private val stepConfirm = "confirmFragment"
    }
}
