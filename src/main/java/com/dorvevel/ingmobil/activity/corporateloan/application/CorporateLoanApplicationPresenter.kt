/*
 * Runs a two-step corporate loan application form and sends it to the loan service. The first step
 * collects the account, limit item, amount, duration, payment period and first payment date. Its
 * submit asks the service to confirm the loan, passing this presenter as listener.
 * onApplicationConfirmed stores the response and opens a summary step with an agreement checkbox
 * and an email option. Submitting that step executes the loan by the confirmed transaction id, and
 * onLoanExecuted may email the contract before it launches the success screen. The lateinit fields
 * and confirmResponse link these steps, so they must run in this order.
 */
package com.dorvevel.ingmobil.activity.corporateloan.application

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCorporateLoanLimitItemSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePicker
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEmail
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.CorporateLoanLimitItem
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.PaymentPeriod
import com.dorvevel.networking.model.common.Receipt
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.loan.ConfirmCorporateLoanApplicationResponse
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import unnamed.AdobeTracker
import unnamed.AmountFormatter2
import unnamed.CorporateLoanAgreementClickHandler
import unnamed.LinkedCheckboxClickHandler
import unnamed.CorporateLoanLimitVisibilityHandler
import unnamed.PaymentPeriodProvider
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.ActivityLaunchAction
import unnamed.ReceiptSuccessAction
import unnamed.ApprovalUsersSuccessAction
import unnamed.SuccessAction
import unnamed.CorporateLoanService
import unnamed.FormStep

/**
 * The presenter is also the callback for the confirm, execute and contract-email calls of
 * CorporateLoanService. The service calls it back on onApplicationConfirmed, onLoanExecuted and
 * onEmptyResponse.
 */
class CorporateLoanApplicationPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), CorporateLoanService.ConfirmLoanListener, CorporateLoanService.LoanExecuteListener, CorporateLoanService.EmptyResponseListener {

    /**
     * These tags name the steps and their components. onStepSubmit matches component.tag and the
     * step tag against them, so a tag must stay the same as the one the component was built with.
     */
    companion object {
        private val pageTagOptionSelectionTag: String = "pageTagOptionSelection"
        private val accountSelectionTag = "accountSelection"
        private val loanOptionSelectionTag = "loanOptionSelection"
        /**
         * Exposed as a static method so that Java code can read the limit selection tag.
         */
        @JvmStatic
        fun getLoanOptionSelectionTag(): String {
            return loanOptionSelectionTag
        }

        private val amountTag = "amount"
        private val durationTag = "duration"
        private val periodTag = "period"
        private val firstPaymentDateTag = "firstPaymentDate"

        private val secondPageTag = "secondPage"
        private val agreementCheckBoxTag = "agreementCheckBox"
        private val sendEmailTag = "sendEmail"
    }

    /**
     * Every lateinit selection is set only while the first step is submitted. Reading one earlier
     * throws UninitializedPropertyAccessException, and the summary step and the success flow both
     * read them.
     */
    private lateinit var selectedAccount: ComponentProductSelection.ProductSelectionModel
    private lateinit var selectedLimitItem: CorporateLoanLimitItem
    private lateinit var selectedAmount: Amount
    /**
     * Stays 0 until a duration string parses. A failed parse returns before it is assigned.
     */
    private var selectedDuration: Int = 0
    private lateinit var selectedPeriod: PaymentPeriod
    private lateinit var selectedFirstPaymentDate: Date
    private lateinit var email: String
    /**
     * Written from the email component's checked state on second-step submit. onLoanExecuted reads
     * it again to decide whether to send the contract.
     */
    private var emailChecked: Boolean = false

    /**
     * Set in onApplicationConfirmed. Its transactionId is needed by second-step submit, the
     * agreement link handler and the contract email.
     */
    private lateinit var confirmResponse: ConfirmCorporateLoanApplicationResponse
    /**
     * 0 means the loan was executed. A positive value is treated as the number of approvals still
     * pending.
     */
    private var resultCode: Int = 0

    override fun getTitle(): String {
        return getString(R.string.kurumsal_kredi_40)
    }

    /**
     * Builds a fresh component list each time it is called. Only the components added with a tag
     * below are read back in onStepSubmit.
     */
    override fun getInitialFragment(): FormStep
        {
            val componentList = ComponentList()

            @Suppress("UNUSED_VARIABLE")
            val amountVerifier: CorporateLoanLimitVisibilityHandler = CorporateLoanLimitVisibilityHandler()
            // The account picker is filtered by this transaction type, and ValidatorNotNull blocks
            // submit until an account is chosen.
            componentList.addProduct(accountSelectionTag, TransactionType.FourWDCreditDemand, true,
                    ValidatorNotNull(), true)

            componentList.addComponentSeparator()
            componentList.addSectionTitle(getString(R.string.kurumsal_kredi_20))

            val limitComponent = ComponentCorporateLoanLimitItemSelection(loanOptionSelectionTag)
            limitComponent.setInputValidator(ValidatorNotNull())
            componentList.add(limitComponent)

            componentList.addComponentSeparator()
            // The amount field is fixed to the TL currency string, and precision is turned off for
            // it.
            componentList.addAmount(amountTag, getString(R.string.payments_70) ,
                    Currency(context.getString(R.string.txt_currency_TL))).setPrecisionEnabled(false)
            val durationComponent: ComponentEditText = componentList.addEditText(durationTag, getString(R.string.kurumsal_kredi_23))
            // The numeric keyboard limits what the user can type. The value still arrives as a
            // String, and onStepSubmit parses it.
            durationComponent.setInputType(InputType.TYPE_CLASS_NUMBER)
            // This only rejects an empty string; parsing to Int happens later.
            durationComponent.setInputValidator(ValidatorNotEmptyString())

            val paymentPeriodProvider = PaymentPeriodProvider()
            // The same string resource is used for both text arguments of the drop-side picker,
            // and PaymentPeriodProvider supplies its options.
            val periodComponent = ComponentDropSide<PaymentPeriod>(periodTag, context!!.getString(R.string.kurumsal_kredi_50),
                    context!!.getString(R.string.kurumsal_kredi_50), paymentPeriodProvider)
            periodComponent.setInputValidator(ValidatorNotNull())
            componentList.add(periodComponent)
            val firstInstallmentDate: ComponentDatePicker = ComponentDatePicker(firstPaymentDateTag,
                    context!!.getString(R.string.kurumsal_kredi_51))
            // The default first payment date is one month from today. For example, 10 March gives
            // 10 April. Calendar moves a day that does not exist to the last day of the target
            // month, so 31 January gives the end of February.
            val now = Calendar.getInstance()
            now.add(Calendar.MONTH, 1)
            firstInstallmentDate.value = now.time
            firstInstallmentDate.setInputValidator(ValidatorNotNull())
            componentList.add(firstInstallmentDate)
            trackAdobeState("kurumsal_kredi_kullanim_kredi_bilgileri")

            formView.trackAdobeState("obizz_kredi_kullandirim", AdobeTracker.TrackingType.Adobe)

            // The first step has a null first button, so it shows only the continue section
            // button.
            return FormFragment.newInstance(pageTagOptionSelectionTag, componentList, null,
                    FormFragment.SectionButton(R.string.kurumsal_kredi_53, true))
        }

    /**
     * Each step is handled by its tag. Other tags are ignored.
     */
    override fun onStepSubmit(tag: String, components: LinkedList<FormComponentAdapter<Any?>>, extra: Bundle?) {
        if (pageTagOptionSelectionTag == tag) {
            // Each value is cast to the type its tagged component produces. A component whose type
            // does not match its tag would throw ClassCastException here.
            for (component in components) {
                when (component.tag) {
                    accountSelectionTag -> selectedAccount = component.value as ComponentProductSelection.ProductSelectionModel
                    loanOptionSelectionTag -> selectedLimitItem = component.value as CorporateLoanLimitItem
                    amountTag -> selectedAmount = component.value as Amount
                    durationTag -> {
                        val durationString = component.value as String
                        // A number beyond the Int range is rejected and the page is not
                        // submitted.
                        selectedDuration = try { Integer.parseInt(durationString) } catch (e: NumberFormatException) { return }
                    }
                    periodTag -> selectedPeriod = component.value as PaymentPeriod
                    firstPaymentDateTag -> selectedFirstPaymentDate = component.value as Date
                }
            }

            // This runs after the loop and reads every first-step lateinit field. Each tagged
            // component must therefore have been in the list.
            CorporateLoanService().confirmCorporateLoan(selectedAccount.account.account, selectedLimitItem.limitID, selectedAmount,
                    selectedDuration, selectedPeriod.PaymentPeriodValues, selectedFirstPaymentDate, this)
        } else if (secondPageTag == tag) {
            // This starts empty, so an absent or unchecked email component leaves the presenter
            // with no address.
            var email = ""
            for (component in components) {
                if (component.tag == sendEmailTag) {
                    val emailComponent = component as ComponentEmail
                    if (emailComponent.checked) {
                        email = emailComponent.value as String
                    } else {
                        email = ""
                    }
                    // The checked flag is kept even when the address later fails validation. It is
                    // overwritten on the next submit.
                    this.emailChecked = emailComponent.checked
                }
            }
            this.email = email

            // Only a checked email option needs a valid address. If it is unchecked, the loan
            // executes straight away.
            if (emailChecked) {
                if (AmountFormatter2.isValidEmail(this.email)) {
                    CorporateLoanService.executeCorporateLoan2(confirmResponse.transactionId, this)
                } else {
                    (context as BaseActivity).createAlertDialog(getString(R.string.dialog_warning),
                            getString(R.string.please_enter_valid_email), getString(R.string.ok),
                            NoOpClickListener.instance, false).show()
                }
            } else {
                // The second step can only be reached after onApplicationConfirmed, which has set
                // confirmResponse.
                CorporateLoanService.executeCorporateLoan2(confirmResponse.transactionId, this)
            }
        }
    }

    /**
     * Going back from the summary step reports the first page's tracking state again.
     */
    override fun onStepCancel(stepTag: String?) {
        if (secondPageTag == stepTag) {
            trackAdobeState("kurumsal_kredi_kullanim_kredi_bilgileri")
        }
    }

    override fun getInfoCodeEnum(): InfoCodeEnum {
        return InfoCodeEnum.Corporate_Credit_Application
    }

    /**
     * The first step opens through the initialFragment getter, which builds a new fragment each
     * time it is called.
     */
    override fun onReady() {
        formView.openStep(pageTagOptionSelectionTag, initialFragment)
    }

    /**
     * Builds the read-only summary from two sources. Amount, installment count, rate, commission
     * and total come from the service response. Account, period and first date come from the
     * user's own selections.
     */
    override fun onApplicationConfirmed(response: ConfirmCorporateLoanApplicationResponse) {
        this.confirmResponse = response

        // The agreement link handler gets the confirmed transaction id, so the document it opens
        // belongs to this application. It also gets the checkbox tag.
        val linkClick: CorporateLoanAgreementClickHandler = CorporateLoanAgreementClickHandler(context,
                this.confirmResponse.transactionId, agreementCheckBoxTag)

        // Wraps the link handler so that checkbox clicks and link clicks share one handler.
        val checkboxClick: LinkedCheckboxClickHandler = LinkedCheckboxClickHandler(linkClick)

        val componentList = ComponentList()

        componentList.addSimple(getString(R.string.credit_card_67),
                AmountFormatter2.formatAccountNumber(selectedAccount.account.account))

        componentList.addSimple(getString(R.string.payments_70),
                AmountFormatter2.formatAmountWithSymbol(confirmResponse.creditAmount, 2))

        // The installment count is placed into the marketing_text format string, not shown as a
        // raw number.
        componentList.addSimple(getString(R.string.kurumsal_kredi_23),
                context.getString(R.string.marketing_text, confirmResponse.installmentCount))

        // The period text comes from the chosen PaymentPeriod, because the response does not
        // supply one.
        componentList.addSimple(getString(R.string.kurumsal_kredi_50),
                selectedPeriod.PaymentPeriodsText)

        componentList.addSimple(getString(R.string.kurumsal_kredi_51),
                AmountFormatter2.formatDate(this.selectedFirstPaymentDate))

        componentList.addSimple(getString(R.string.kurumsal_kredi_7),
                AmountFormatter2.formatPercent(confirmResponse.interestRateNumber))

        componentList.addSimple(getString(R.string.kurumsal_kredi_6),
                AmountFormatter2.formatAmountWithSymbol(confirmResponse.commission, 2))

        componentList.addSimple(getString(R.string.kurumsal_kredi_43),
                AmountFormatter2.formatAmountWithSymbol(confirmResponse.sumInstallmentAmount, 2))

        val checkbox: ComponentCheckbox = componentList.addCheckbox(agreementCheckBoxTag,
                getString(R.string.kurumsal_kredi_11))
        checkbox.setLinkClickListener(linkClick)
        checkbox.setCheckboxClickListener(checkboxClick)
        // ValidatorTrue keeps the confirm button from submitting until the agreement box is
        // checked.
        checkbox.setInputValidator(ValidatorTrue())

        componentList.add(ComponentEmail(sendEmailTag, true, false, false))

        // The previous button leads back to the first step, which triggers onStepCancel with
        // secondPageTag.
        formView.openStep(secondPageTag,
                FormFragment.newInstance(secondPageTag, componentList,
                        FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton()))

        trackAdobeState("kurumsal_kredi_kullanim_onay")
    }


    /**
     * The result code is stored first, because the message and gif chosen below depend on it.
     */
    override fun onLoanExecuted(receipt: Receipt, resultCode: Int) {
        this.resultCode = resultCode
        // The contract email is sent only when the box was checked. Its reply goes to
        // onEmptyResponse, and the success screen opens without waiting for it.
        if (emailChecked) {
            CorporateLoanService().sendCorporateCreditContract("pdf", confirmResponse.transactionId, email,
                    "ETTK", this)
        }

        val successActions: LinkedList<SuccessAction> = LinkedList()

        var message: String? = null
        var logoId: Int = R.drawable.success_gif_gold

        // A negative code matches neither branch. The message then stays null, with the gold gif
        // and no approval action.
        if (this.resultCode == 0) {
            message = getString(R.string.execution_loan_success)
            logoId = R.drawable.success_gif_gold
        } else if (this.resultCode > 0) {
            message = getString(R.string.approval_count)
            logoId = R.drawable.waiting_gif_transparent
            successActions.add(ApprovalUsersSuccessAction(this.resultCode.toLong()))
        }

        var receiptTitle: String? = null
        var receiptString: String? = null

        // The receipt's register string is shown on the success page. A receipt action is added as
        // well.
        if (receipt != null) {
            receiptTitle = context.getString(R.string.receipt)
            receiptString = receipt.registerString
            successActions.add(ReceiptSuccessAction(receipt, TransactionType.FourWDCreditDemand, null))
        }

        val model: SuccessPageModel = SuccessPageModel.Builder()
                .title(getString(R.string.kurumsal_kredi_40))
                .isPrimaryHtml(false)
                .info(SuccessPageInfo(message, null, receiptTitle, receiptString))
                .gifId(logoId)
                .build()

        // Both buttons open DashboardActivity, with the new-operation label and the
        // completed-operations label.
        SuccessActivity.launchWithButtons(context as Activity, model,
                ActivityLaunchAction(getString(R.string.new_operation),
                        DashboardActivity::class.java),
                ActivityLaunchAction(getString(R.string.menu_completed_operations),
                        DashboardActivity::class.java), null, successActions, false, TransactionType.FourWDCreditDemand, true)

        trackAdobeState("kurumsal_kredi_kullanim_success")
        formView.trackAdobeState("obizz_kredi_kullandirim_confirm", AdobeTracker.TrackingType.Adobe)

    }

    /**
     * The reply to the contract email is not used.
     */
    override fun onEmptyResponse(emptyResponse: EmptyResponse) {
    }

    /**
     * An empty menu resource gives this form no option items.
     */
    override fun getOptionsMenuResourceId(): Int {
        return R.menu.empty_menu
    }

    /**
     * A single shared listener for alerts that only need dismissing. Clicking does nothing, so the
     * user stays on the summary step to fix the email.
     */
    private class NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
        companion object {
            val instance: NoOpClickListener = NoOpClickListener()
        }
    }


}
