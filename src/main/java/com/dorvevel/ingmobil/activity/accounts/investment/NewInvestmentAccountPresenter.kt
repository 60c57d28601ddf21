/*
 * Drives the multi-step flow for opening an investment account, from the entry form through a
 * chain of contract screens to a confirm summary and a final execute call. A submitted form is
 * read into the presenter's fields, and then proceed() and onActivityResult advance a fixed gate
 * order: declaration, e-mail verification, credit contract, KVKK, then the confirm request.
 * Boolean flags record which gates are done or were declined, so a cancelled screen either halts
 * the chain or skips that gate. The confirm response supplies the transaction id that the later
 * execute step sends, and server errors go through investment-specific dialogs before the default
 * handling.
 */
package com.dorvevel.ingmobil.activity.accounts.investment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.android.volley.VolleyError
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.cif.CIFAddress
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.ConfirmNewInvestmentAccountRequest
import com.dorvevel.networking.model.common.ConfirmNewInvestmentAccountResponse
import com.dorvevel.networking.model.common.Email
import com.dorvevel.networking.model.common.ExecuteNewInvestmentAccountRequest
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.InterestOption
import com.dorvevel.networking.model.common.PhoneNumber
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.response.user_operations.GetRPAControlResponse
import java.util.LinkedList
import unnamed.ActivityLaunchAction
import unnamed.BasePresenter
import unnamed.ConfirmDialogListener
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.EmailOptionsProvider
import unnamed.ErrorCallback
import unnamed.InterestOptionsDataProvider
import unnamed.InvestmentAccountConfirmView
import unnamed.InvestmentAccountRepository
import unnamed.InvestmentDialogs
import unnamed.InvestmentTags
import unnamed.NotificationAddressDataProvider
import unnamed.PhoneNumberOptionsProvider
import unnamed.RpaControlListener
import unnamed.StoreLaunchAction
import unnamed.SuccessAction
import unnamed.UserRepository
import unnamed.AmountFormatter2
import unnamed.ConfirmAckCallback
import unnamed.ConfirmSuccessCallback
import com.dorvevel.networking.model.response.CompositionResponse
import retrofit2.Callback

class NewInvestmentAccountPresenter(view: NSteppedFormView) : NSteppedFormPresenter(view), ErrorCallback, RpaControlListener, ConfirmDialogListener, InvestmentAccountConfirmView {

    /**
     * Serves the status check, confirm and execute calls; the results come back to this presenter
     * through the callbacks it implements.
     */
    private val repository = InvestmentAccountRepository()
    private val userRepository = UserRepository()
    /**
     * Rebuilt on every confirm response, so it is cleared first to avoid stacking duplicate
     * summary rows.
     */
    private var summaryList = ComponentList()
    /**
     * Holds the components of the last submitted input step, so checkbox flags changed later can
     * be written back into the visible form.
     */
    private var components = LinkedList<FormComponentAdapter<Any>>()

    /**
     * Set only by readFormValues; every later step, from the contract screens to the confirm
     * request, reads these lateinit values.
     */
    lateinit var phone: PhoneNumber
    lateinit var email: Email
    lateinit var address: CIFAddress
    private lateinit var interestOption: InterestOption
    /**
     * Public read-only copy of the last confirm response.
     */
    var confirmResponse: ConfirmNewInvestmentAccountResponse? = null
        private set

    private var account: Account? = null
    /**
     * The Done flags mark gates already passed; the Checked flags mirror the two checkboxes and
     * default to true, so both contracts start as opted in.
     */
    private var emailVerified = false
    private var declarationDone = false
    private var creditContractDone = false
    private var kvkkDone = false
    private var creditContractChecked = true
    private var kvkkChecked = true
    /**
     * Ensures the dashboard lock dialog is shown at most once per presenter.
     */
    private var errorShown = false
    /**
     * Stays 0 until a confirm response arrives; the execute request sends whatever value it holds.
     */
    private var transactionId = 0

    companion object {
        /**
         * Distinct codes route each returning contract or verification screen to its branch in
         * onActivityResult.
         */
        private var emailRequestCode = 1000
        /**
         * Exposed to Java as a static getter with a private setter, unlike the other three codes.
         */
        @JvmStatic
        var declarationRequestCode = 1001
            private set
        private var creditContractRequestCode = 1002
        private var kvkkRequestCode = 1003
    }

    override fun getTitle(): String = getString(R.string.new_investment_account)

    override fun onReady() {
        // Marks a request as in flight before enqueueing the open-status check.
        onBeforeRequest()
        @Suppress("UNCHECKED_CAST")
        repository.accountService.checkOpenInvestmentStatus().enqueue(ConfirmSuccessCallback(this, this) as Callback<CompositionResponse<*>>)
    }

    override fun onContractSaved() {
        // Builds the input step: product, phone, e-mail and address pickers, interest option, and
        // the two consent checkboxes.
        val componentList = ComponentList()
        componentList.addProduct(InvestmentTags.getAccountTag(), TransactionType.OpenInvestmentAccount)
        componentList.addComponentSeparator(false)
        componentList.addSectionTitle(context.getString(R.string.menkul_hesap_20))

        val phoneDropsideable = ComponentDropsideable(
            InvestmentTags.getPhoneTag(), getString(R.string.menkul_hesap_5), getString(R.string.menkul_hesap_5),
            PhoneNumberOptionsProvider(this, context as BaseActivity)
        )
        // Each picker requires a value and preselects its first option, so a user who only presses
        // Next still submits one.
        phoneDropsideable.inputValidator = ValidatorNotNull()
        phoneDropsideable.selectedOptionIndex = 0
        phoneDropsideable.setDefaultSelectItemAtSelectedIndex(true)
        componentList.add(phoneDropsideable)

        val emailDropsideable = ComponentDropsideable(
            InvestmentTags.getEmailTag(), getString(R.string.menkul_hesap_6), getString(R.string.menkul_hesap_6),
            EmailOptionsProvider(this, context as BaseActivity)
        )
        emailDropsideable.inputValidator = ValidatorNotNull()
        emailDropsideable.selectedOptionIndex = 0
        emailDropsideable.setDefaultSelectItemAtSelectedIndex(true)
        componentList.add(emailDropsideable)

        val addressDropsideable = ComponentDropsideable(
            InvestmentTags.getAddressTag(), getString(R.string.menkul_hesap_7), getString(R.string.menkul_hesap_7),
            NotificationAddressDataProvider(this, context as BaseActivity)
        )
        addressDropsideable.inputValidator = ValidatorNotNull()
        addressDropsideable.selectedOptionIndex = 0
        addressDropsideable.setDefaultSelectItemAtSelectedIndex(true)
        componentList.add(addressDropsideable)

        componentList.addComponentSeparator(false)

        val interestDropsideable = ComponentDropsideable(
            InvestmentTags.getOptionTag(), getString(R.string.menkul_hesap_8), getString(R.string.menkul_hesap_8),
            InterestOptionsDataProvider()
        )
        interestDropsideable.inputValidator = ValidatorNotNull()
        interestDropsideable.selectedOptionIndex = 0
        interestDropsideable.setDefaultSelectItemAtSelectedIndex(true)
        componentList.add(interestDropsideable)

        componentList.addComponentSeparator(false)

        // The checkboxes start from the current flags, so a rebuilt form keeps any opt-out
        // recorded earlier.
        componentList.add(ComponentCheckbox(InvestmentTags.getCreditTransactionTag(), getString(R.string.credit_contract), creditContractChecked))
        componentList.add(ComponentCheckbox(InvestmentTags.getKvkkContractTag(), getString(R.string.kvkk_confirmation), kvkkChecked))

        formView.openStep(InvestmentTags.getInvestmentAccountInputTag(), FormFragment.newInstance(InvestmentTags.getInvestmentAccountInputTag(), componentList, null, FormFragment.SectionButton(R.string.btn_next, true)))
    }

    override fun onStepSubmit(step: String?, components: LinkedList<FormComponentAdapter<Any>>, data: Bundle?) {
        if (step == InvestmentTags.getInvestmentAccountInputTag()) {
            // Keeps the component list so applyCheckboxValues can update these same components
            // later.
            this.components = components
            readFormValues()
            // An unchecked KVKK box first triggers a confirm dialog, whose answer arrives in
            // onConfirmResult before the flow continues.
            if (kvkkChecked) {
                proceed()
            } else {
                InvestmentDialogs.showConfirmDialog(context as BaseActivity, this)
            }
            return
        }

        // Step submitted from the summary opened by onConfirmedWithResponse; it executes the
        // confirmed transaction by its id.
        if (step == "confirmFragment") {
            val request = ExecuteNewInvestmentAccountRequest(transactionId)
            onBeforeRequest()
            @Suppress("UNCHECKED_CAST")
            repository.accountService.executeNewInvestmentAccount(request).enqueue(ConfirmAckCallback(this, this) as Callback<CompositionResponse<*>>)
        }
    }

    private fun readFormValues() {
        // Tags that match no case are ignored; each matched tag casts its component to the type
        // that tag was built with in onContractSaved.
        for (component in components) {
            when (component.tag) {
                InvestmentTags.getAccountTag() -> account = (component as ComponentProductSelection).value.account.account
                InvestmentTags.getPhoneTag() -> phone = (component as ComponentDropsideable).value as PhoneNumber
                InvestmentTags.getEmailTag() -> email = (component as ComponentDropsideable).value as Email
                InvestmentTags.getAddressTag() -> address = (component as ComponentDropsideable).value as CIFAddress
                InvestmentTags.getOptionTag() -> interestOption = (component as ComponentDropsideable).value as InterestOption
                InvestmentTags.getCreditTransactionTag() -> creditContractChecked = (component as ComponentCheckbox).value
                InvestmentTags.getKvkkContractTag() -> kvkkChecked = (component as ComponentCheckbox).value
            }
        }
    }

    // Runs the next pending step: declaration, e-mail, credit contract, KVKK, then confirmation.
    private fun proceed() {
        // The gates run in order, and each one returns, because it opens a screen or a request
        // whose result re-enters the chain through onRpaControlLoaded or onActivityResult.
        if (!declarationDone) {
            // Re-reads the form so the account sent to the RPA control fetch matches the current
            // components.
            readFormValues()
            userRepository.fetchRpaControl(account, this)
            return
        }
        if (!emailVerified) {
            startEmailVerification()
            return
        }
        // A contract gate runs only while its box is checked, so an opted-out contract is skipped
        // and not shown.
        if (creditContractChecked && !creditContractDone) {
            startCreditContractCheck()
            return
        }
        if (kvkkChecked && !kvkkDone) {
            startKvkkCheck()
            return
        }
        sendConfirmRequest()
    }

    /**
     * Result of the KVKK confirm dialog: true re-enables KVKK, false keeps it off, and in both
     * cases the checkbox is synced before the chain resumes.
     */
    override fun onConfirmResult(p: Boolean) {
        kvkkChecked = p
        applyCheckboxValues()
        proceed()
    }

    private fun applyCheckboxValues() {
        // Writes the flags back into the stored components, since onActivityResult and
        // onConfirmResult can change them without any user input.
        for (component in components) {
            val tag = component.tag
            if (tag == InvestmentTags.getKvkkContractTag()) {
                (component as ComponentCheckbox).setValue(kvkkChecked)
            } else if (tag == InvestmentTags.getCreditTransactionTag()) {
                (component as ComponentCheckbox).setValue(creditContractChecked)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelling e-mail verification or the declaration stops the chain with its flag still
        // false, so the next submit starts again at that gate.
        if (resultCode != Activity.RESULT_OK
            && (requestCode == emailRequestCode || requestCode == declarationRequestCode)) return

        // Cancelling the credit contract counts as opting out: the flag is cleared and the flow
        // moves on to KVKK or straight to confirm.
        if (resultCode != Activity.RESULT_OK && requestCode == creditContractRequestCode) {
            creditContractChecked = false
            creditContractDone = false
            if (kvkkChecked && !kvkkDone) {
                startKvkkCheck()
            } else {
                applyCheckboxValues()
                sendConfirmRequest()
            }
            return
        }

        // Cancelling KVKK likewise turns it off and goes straight to the confirm request.
        if (resultCode != Activity.RESULT_OK && requestCode == kvkkRequestCode) {
            kvkkChecked = false
            kvkkDone = false
            applyCheckboxValues()
            sendConfirmRequest()
            return
        }

        // Successful results mark their gate done and open the next one. Example: declaration not
        // needed, e-mail OK, credit contract cancelled, KVKK OK gives a confirm request with
        // credit "False" and KVKK "True".
        when (requestCode) {
            emailRequestCode -> {
                emailVerified = true
                // Repeats the tail of proceed() directly, because the declaration gate is already
                // passed on this path.
                if (creditContractChecked && !creditContractDone) startCreditContractCheck()
                else if (kvkkChecked && !kvkkDone) startKvkkCheck()
                else sendConfirmRequest()
            }
            declarationRequestCode -> {
                declarationDone = true
                startEmailVerification()
            }
            creditContractRequestCode -> {
                creditContractDone = true
                if (kvkkChecked && !kvkkDone) startKvkkCheck()
                else { applyCheckboxValues(); sendConfirmRequest() }
            }
            kvkkRequestCode -> {
                kvkkDone = true
                applyCheckboxValues()
                sendConfirmRequest()
            }
        }
    }

    override fun onRpaControlLoaded(response: GetRPAControlResponse) {
        // A false return from startContract means no declaration screen was opened, so the
        // declaration is treated as done here; otherwise its result arrives under
        // declarationRequestCode.
        if (!InvestmentDialogs.startContract(context as BaseActivity, response.IsDeclarationFormDisplay, response.DeclarationForm, response.DeclarationFormVersion)) {
            declarationDone = true
            startEmailVerification()
        }
    }

    private fun startEmailVerification() {
        // The done-flag checks in these starters keep a finished screen from opening twice if the
        // chain is re-entered.
        if (!emailVerified) {
            InvestmentDialogs.startNewInvestmentFrame(context as BaseActivity, emailRequestCode, email)
        }
    }

    private fun startCreditContractCheck() {
        if (!creditContractDone) {
            InvestmentDialogs.startGeneralContractFrame(context as BaseActivity, creditContractRequestCode, email)
        }
    }

    private fun startKvkkCheck() {
        if (!kvkkDone) {
            InvestmentDialogs.startKvkContractFrame(context as BaseActivity, kvkkRequestCode, email)
        }
    }

    private fun sendConfirmRequest() {
        // The address reference is converted to Int, and the two consent flags are sent as the
        // strings "True" or "False".
        val request = ConfirmNewInvestmentAccountRequest(
            account, address.referenceNo.toInt(), email.referenceNo, interestOption.Code,
            phone.referenceNo, if (creditContractChecked) "True" else "False",
            if (kvkkChecked) "True" else "False"
        )
        repository.confirmAccount(request, this)
    }

    override fun onConfirmedWithResponse(response: ConfirmNewInvestmentAccountResponse) {
        // The transaction id stored here is the one the confirmFragment submit later executes.
        confirmResponse = response
        transactionId = response.TransactionId

        summaryList.clear()
        summaryList.addSimple(R.string.menkul_hesap_4, getString(R.string.menkul_hesap_4), AmountFormatter2.formatFullAccount(account))
        summaryList.addSimple(R.string.menkul_hesap_5, getString(R.string.menkul_hesap_5), AmountFormatter2.formatPhoneSpaced(phone.dropSideItemText))
        summaryList.addSimple(R.string.menkul_hesap_6, getString(R.string.menkul_hesap_6), email.email)
        summaryList.addSimple(R.string.menkul_hesap_7, getString(R.string.menkul_hesap_7), address.addressString)
        summaryList.addComponentSeparator(false)
        summaryList.addSimple(R.string.menkul_hesap_8, getString(R.string.menkul_hesap_8), interestOption.CodeDescription!!)
        // Both consent rows show yes or the general_99 text; the orange credit info row is added
        // only when the credit contract is kept.
        val creditText = if (creditContractChecked) getString(R.string.yes) else getString(R.string.general_99)
        summaryList.addSimple(R.string.menkul_hesap_31, getString(R.string.menkul_hesap_31), creditText)
        if (creditContractChecked) {
            val creditInfo = summaryList.addText(getString(R.string.menkul_hesap_30), InvestmentTags.getCreditTransactionInfoTag())
            creditInfo.setLeftIconRes(R.drawable.ing_icon_kredi)
            creditInfo.setTextSize(14f)
            creditInfo.setTextTypeFace(R.string.info_typeface)
            creditInfo.setTextColor(R.color.ingOrange)
            creditInfo.setHasVerticalPadding(false)
        }
        val kvkkText = if (kvkkChecked) getString(R.string.yes) else getString(R.string.general_99)
        summaryList.addSimple(R.string.menkul_hesap_32, getString(R.string.menkul_hesap_32), kvkkText)
        // Opens the summary with a previous button, whose cancel path goes through onStepCancel,
        // and a confirm button that leads to the execute call.
        formView.openStep("confirmFragment", FormFragment.newInstance("confirmFragment", summaryList, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton()))
    }

    override fun onResponseError(error: Any?) {
        // Normalises the error to INGError; anything that is not one is cast to VolleyError and
        // parsed.
        val parsedError: INGError = if (error is INGError) error else BasePresenter.parseError(error as VolleyError?)
        // Known investment error codes may be fully handled by a dialog; other errors get a
        // warning dialog only when an account was read. Anything not consumed falls through to the
        // base handler.
        if (parsedError.errorCode in InvestmentDialogs.getErrorCodes()) {
            if (InvestmentDialogs.handleErrorCode(context as BaseActivity, parsedError)) return
        } else if (account != null && InvestmentDialogs.tryShowWarningDialogAndReturnIfAny(context as BaseActivity, parsedError, account)) {
            return
        }
        super.onResponseError(error)
    }

    override fun onError(error: INGError) {
        // errorShown is set only when the lock dialog actually appeared, so a later error can
        // still show it if the first one did not.
        if (!errorShown && InvestmentDialogs.tryShowDashboardLockDialogAndReturnIfAny(context as BaseActivity, error)) {
            errorShown = true
        }
    }

    override fun getInfoCodeEnum(): InfoCodeEnum? = InfoCodeEnum.Menkul_Hesap

    /**
     * Re-syncs the checkboxes when a step is cancelled, so the form reflects any opt-outs made on
     * the contract screens.
     */
    override fun onStepCancel(step: String?) { applyCheckboxValues() }

    override fun onConfirmed() {
        // After a successful execute, the success page offers a return to the dashboard and a
        // store action for the subscription statement.
        val dashboardAction = ActivityLaunchAction(context.getString(R.string.executed), DashboardActivity::class.java)
        val sharingActions = LinkedList<SuccessAction>()
        sharingActions.add(StoreLaunchAction(getString(R.string.share_product_subscription_statement_on_store)))
        val content = SuccessPageInfo(context.getString(R.string.success_accounts_menkulhesap))
        val dialogModel = SuccessPageModel.Builder().title(getString(R.string.new_investment_account)).isPrimaryHtml(false).info(content).gifId(R.raw.success_animation).build()
        SuccessActivity.launchWithButtons(context as Activity, dialogModel, null, dashboardAction, null, sharingActions, true, TransactionType.OpenInvestmentAccount, true)
    }

    override fun getOptionsMenuResourceId(): Int = R.menu.menu_tab_dashboard
}
