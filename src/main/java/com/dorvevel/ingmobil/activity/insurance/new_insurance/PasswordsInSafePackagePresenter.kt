/*
 * Runs a two-step insurance purchase form and finishes on a success page. onCreate asks for the
 * premium amount, and the form's amount row is refreshed when it arrives. The input step records
 * the payment source, installment and renewal choice, then requests an offer. The offer callback
 * immediately requests confirmation, and that response builds the confirm step with two contract
 * checkboxes. Submitting the confirm step executes the purchase, and the execute response opens
 * the success screen. All of these callbacks share state through the presenter's fields, so each
 * one depends on the fields the earlier ones set.
 */
package com.dorvevel.ingmobil.activity.insurance.new_insurance

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentKmhView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimpleWithValue
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.CardListTransactionType
import com.dorvevel.networking.model.common.CardModel
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.StringPair
import com.dorvevel.networking.model.mbr.SelectedItemModel
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.insurance.ConfirmPasswordSecureInsuranceResponse
import com.dorvevel.networking.model.request.insurance.ExecutePasswordSecureInsuranceResponse
import com.dorvevel.networking.model.request.insurance.GetOfferInformationFromZurichResponse
import com.dorvevel.networking.model.request.insurance.GetPrimAmountResponse

import java.util.Date
import java.util.LinkedList

import unnamed.SteppedFormConfig
import unnamed.InsuranceApi
import unnamed.InfoContractClickHandler
import unnamed.InsuranceFormScopeChangeHandler
import unnamed.AdobeTracker
import unnamed.PackageDropProvider
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.ActivityLaunchAction
import unnamed.InsuranceReceiptSuccessAction
import unnamed.ReceiptSuccessAction
import unnamed.ApprovalUsersSuccessAction
import unnamed.SuccessAction
import unnamed.AmountFormatter2
import unnamed.FormStep

/**
 * Passes itself as the listener on every InsuranceApi call, so each server result comes back
 * through one of the on* callbacks below rather than through a return value.
 */
internal class PasswordsInSafePackagePresenter(view: NSteppedFormView) : NSteppedFormPresenter(view), InsuranceApi.PasswordSecureConfirmListener, InsuranceApi.PasswordSecureExecuteListener, InsuranceApi.ZurichOfferListener, InsuranceApi.PrimAmountListener {

    /**
     * Captured in onCreate and used later by the contract click handlers, which are built in
     * onPasswordSecureConfirmed after onCreate has run.
     */
    private lateinit var context2: Context
    private val insuranceApi: InsuranceApi = InsuranceApi()
    /**
     * Taken from the confirm response and sent to the execute call when the confirm step is
     * submitted; it stays 0 until confirmation succeeds.
     */
    private var transactionId: Int = 0
    /**
     * Set from the offer response; the contract checkbox handlers and the receipt action on the
     * success page both read it.
     */
    private var offerNumber: Long = 0
    private var branchCode: Int = 0
    /**
     * Holds "Yes" or "No" from the renewal checkbox once the input step is submitted; the confirm
     * request and the confirm summary row both read it.
     */
    private lateinit var isRefresh: String
    /**
     * Snapshot of currentAmount taken when the input step is submitted; the confirm page shows
     * this value.
     */
    private var amount: Amount? = null
    /**
     * Latest amount from the server: first the premium from onPrimAmount, then overwritten by the
     * offer's TotalPremium.
     */
    private var currentAmount: Amount? = null
    private var selectedCard: CardModel? = null
    private var selectedAccount: AccountListItem? = null
    /**
     * Built once in getInitialFragment and kept, so that onPrimAmount can find the amount row
     * again by its tag.
     */
    private val componentList = ComponentList()
    private var selectedItem: SelectedItemModel? = null

    override fun onCreate(context: Context, savedInstance: Bundle?) {
        super.onCreate(context, savedInstance)
        context2 = context
        // Starts the premium request before the user submits; the result is written into the
        // amount row whenever it arrives.
        insuranceApi.loadPrimAmount("MyPasswordSecureInsurance", this)
    }

    override fun getTitle(): String {
        return context.getString(R.string.insurance_3)
    }

    override fun getInitialFragment(): FormStep {
        componentList.addComponentSeparator()
        componentList.addProduct(productSelectionTag, TransactionType.InsurancePayment, false)
            .setCardListTransactionType(CardListTransactionType.Insurance)
        componentList.addComponentSeparator()
        // The amount field is only assigned on submit, so this row gets its real value when
        // onPrimAmount rewrites it.
        componentList.add(ComponentSimpleWithValue(amountTag).also { it.setValue(StringPair(getString(R.string.money_transfers_9), AmountFormatter2.formatAmountWithDecimals(amount, 2))) })
        // Shows today's date, using the "today" label for the current day.
        componentList.addSimple(R.string.kep_sigorta_4, getString(R.string.kep_sigorta_4), AmountFormatter2.formatDateWithLabel(context, Date(), true, R.string.today, R.string.date_2))
        componentList.addComponentSeparator()
        // Installment choices come from PackageDropProvider for the same product name that the API
        // calls use.
        componentList.add(ComponentDropSide<SelectedItemModel>(installmentTag, getString(R.string.insurance_8), getString(R.string.insurance_8), PackageDropProvider("MyPasswordSecureInsurance")).also {
            it.setScopeChangeHandler(InsuranceFormScopeChangeHandler())
            it.setInputValidator(ValidatorNotNull())
            // Starts hidden, and InsuranceFormScopeChangeHandler is attached as its scope change
            // handler.
            it.setHidden(true)
        })
        // Starts unchecked; onStepSubmit turns its Boolean value into isRefresh.
        componentList.add(ComponentCheckbox(refreshCheckboxTag, getString(R.string.previous_policy_renewed), false))
        componentList.addText(getString(R.string.insurance_30), "tag_info_message_pwd").also {
            it.setLeftIconRes(R.drawable.ic_info_blue)
            it.setTextSize(14f)
            it.setTextTypeFace(R.string.ing_me_new_subtitle)
            it.setTextColor(R.color.ColorTwo)
            it.setHasVerticalPadding(false)
        }

        // The input step has no previous button and submits through the calculate button.
        return FormFragment.newInstance(inputFormTag, componentList, null, FormFragment.SectionButton.calculateButton())
    }

    override fun onReady() {}

    override fun getOptionsMenuResourceId(): Int {
        return R.menu.menu_insurance_stepped_form
    }

    override fun getInfoCodeEnum(): InfoCodeEnum {
        return InfoCodeEnum.Insurance_Password_Secure
    }

    override fun getAnalyticsProduct(): AdobeTracker.TrackingType {
        return AdobeTracker.TrackingType.Adobe
    }

    override fun checkMasakAuth(): Boolean {
        return true
    }

    override fun checkUsaAuth(): Boolean {
        return true
    }

    override fun getAdobeKey(): String {
        return "application_insurance_psswrdscr"
    }

    /**
     * Stores the premium and rewrites the value of every component that is a
     * ComponentSimpleWithValue with amountTag, keeping the same label.
     */
    override fun onPrimAmount(response: GetPrimAmountResponse) {

        currentAmount = response.Amount
        for (compInst in componentList) {
            if (compInst is ComponentSimpleWithValue && compInst.getTag() == amountTag) {
                compInst.setValue(StringPair(getString(R.string.money_transfers_9), AmountFormatter2.formatAmountWithDecimals(response.Amount, 2)))
            }
        }

    }

    override fun onStepCancel(stepId: String?) {
    }

    /**
     * Dispatches on the step tag. String?.equals returns false for a null stepId, so a null id
     * runs neither branch.
     */
    override fun onStepSubmit(stepId: String?, components: LinkedList<FormComponentAdapter<Any>>, calculatorData: Bundle?) {

        if (stepId.equals(inputFormTag)) {
            for (comp in components) {

                // Components whose tag matches none of these cases are ignored.
                when {
                    comp.getTag() == productSelectionTag -> {
                        // The card and the account both come from the same product selection, and
                        // which of them is non-null decides the payment path below.
                        selectedCard = (comp as ComponentProductSelection).value.card
                        selectedAccount = comp.value.account
                    }
                    comp.getTag() == refreshCheckboxTag -> {
                        val renew = comp.getValue() as Boolean
                        isRefresh = if (renew) "Yes" else "No"
                    }
                    comp.getTag() == amountTag -> {
                        // Copies the most recent server amount at submit time, so the confirm page
                        // shows what the amount row displayed.
                        amount = currentAmount
                    }
                    comp.getTag() == installmentTag -> {
                        // A null installment value leaves any earlier selectedItem in place.
                        if (comp.getValue() != null)
                            selectedItem = comp.getValue() as SelectedItemModel
                    }
                }

            }

            // A card payment sends the chosen installment key; an account payment, below, sends
            // the fixed key "000" instead.
            if (selectedCard != null) {
                insuranceApi.loadZurichOffer("MyPasswordSecureInsurance", selectedItem?.key, this)
            }

            if (selectedAccount != null) {
                insuranceApi.loadZurichOffer("MyPasswordSecureInsurance", "000", this)
            }
        } else if (stepId.equals(confirmTag)) {
            // Executes the purchase using the transactionId saved from the confirm response.
            insuranceApi.executePasswordSecureInsurance(transactionId, PasswordsInSafePackagePresenter@ this)
        }
    }

    /**
     * Saves the offer details, then requests confirmation at once with this response's
     * TotalPremium, RevisedNumber and branch code, plus the choices saved at input submit.
     */
    override fun onOfferInformation(response: GetOfferInformationFromZurichResponse) {
        offerNumber = response.OfferNumber
        currentAmount = response.TotalPremium
        branchCode = response.BranchCode
        insuranceApi.confirmPasswordSecureInsurance(selectedCard?.card, response.OfferNumber, selectedAccount?.account, selectedItem?.key, response.TotalPremium, isRefresh, response.RevisedNumber, branchCode, this)
    }

    /**
     * Saves the transaction id and builds the read-only confirm step from the saved selections and
     * this response.
     */
    override fun onPasswordSecureConfirmed(response: ConfirmPasswordSecureInsuranceResponse) {
        trackAdobeConfirmState()
        transactionId = response.TransactionID

        val confirmInfoShower = ComponentList()

        if (selectedCard != null)
            // The stored card number is decrypted, stripped of all whitespace and then masked for
            // display.
            confirmInfoShower.addSimple(R.string.money_transfers_28, getString(R.string.money_transfers_28), AmountFormatter2.maskCardNumber16(INGApplication.getInstance().crypt.decrypt(selectedCard?.card?.cardNumber).replace("\\s+".toRegex(), "")))
        else if (selectedAccount != null)
            confirmInfoShower.addSimple(R.string.credit_card_67, getString(R.string.credit_card_67), AmountFormatter2.formatFullAccount(selectedAccount?.account))

        confirmInfoShower.addSimple(R.string.money_transfers_9, getString(R.string.money_transfers_9), AmountFormatter2.formatAmountWithDecimals(amount, 2))

        // Installment rows apply only to card payments, because account payments sent no
        // installment key.
        if (selectedCard != null) {
            confirmInfoShower.addSimple(R.string.insurance_8, getString(R.string.insurance_8), java.lang.String.valueOf(selectedItem?.value))
            confirmInfoShower.addSimple(R.string.insurance_19, getString(R.string.insurance_19), AmountFormatter2.formatAmountWithDecimals(response.InstallmentAmount, 2))
        }

        confirmInfoShower.addSimple(R.string.kep_sigorta_1, getString(R.string.kep_sigorta_1), response.InsuranceCompany)
        // Shows the Turkish yes or no depending on whether isRefresh equals "Yes".
        confirmInfoShower.addSimple(R.string.insurance_21, getString(R.string.insurance_21), if (isRefresh == "Yes") "Evet" else "Hayır")
        // Each contract handler gets the offer number and a document type name, and handles both
        // the checkbox and its link.
        val infoContractHandler = InfoContractClickHandler(context2, offerNumber, infoContractTag, "DigitalInformationForm")
        confirmInfoShower.add(ComponentCheckbox(infoContractTag, getString(R.string.xml_accept_information_form), false).also {
            it.setCheckboxClickListener(infoContractHandler)
            it.setLinkClickListener(infoContractHandler)
            // ValidatorTrue means this box must be ticked before the confirm step can pass
            // validation.
            it.setInputValidator(ValidatorTrue())
        })

        val sellingContractHandler = InfoContractClickHandler(context2, offerNumber, sellingContractTag, "OnlineSellingContract")
        confirmInfoShower.add(ComponentCheckbox(sellingContractTag, getString(R.string.xml_accept_contract_of_sale), false).also {
            it.setCheckboxClickListener(sellingContractHandler)
            it.setScopeChangeHandler(InsuranceFormScopeChangeHandler())
            it.setLinkClickListener(sellingContractHandler)
            it.setInputValidator(ValidatorTrue())
        })

        // The overdraft notice is appended only when the response sets the flag.
        if (response.overdraftFlag) confirmInfoShower.add(ComponentKmhView(response.overdraftMessage))

        // The confirm step has previous and confirm buttons, and submitting it comes back to
        // onStepSubmit with confirmTag.
        formView.openStep(confirmTag, FormFragment.newInstance(confirmTag, confirmInfoShower, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton()))
    }

    /**
     * Builds the success page in one of three ways: the response has a Receipt, it has a positive
     * ApprovalID, or it has neither.
     */
    override fun onPasswordSecureExecuted(response: ExecutePasswordSecureInsuranceResponse) {
        trackAdobeSuccessState()

        val ingApplication = context
        // context is nullable here, so it is force-unwrapped to create the tile launcher.
        val launcher = SteppedFormConfig.Launcher.createTile(ingApplication!!)
        val infoShower: SuccessPageInfo
        // gif resource shown on the success page
        var actId = R.raw.success_animation
        val title: String?
        val dashboardAction = ActivityLaunchAction(context.getString(R.string.my_product_my_insurance), DashboardActivity::class.java)
        val config = LinkedList<SuccessAction>()
        // The insurance receipt action is always added first, whichever case follows.
        config.add(InsuranceReceiptSuccessAction(offerNumber, TransactionType.InsurancePayment, response.PolicyNumber))
        val transactionNumber: String
        var registerString: String? = null
        var transactionDate: String? = null
        var policyNumber: String? = null
        if (response.Receipt != null) {
            transactionNumber = context.getString(R.string.xml_transaction_number_prefix)
            transactionDate = context.getString(R.string.xml_transaction_date_prefix)
            policyNumber = response.PolicyNumber
            // Only a payment from an account with no card adds a PDF receipt action, a title and a
            // register string; a card payment leaves the title null.
            if (selectedAccount != null && selectedCard == null) {
                config.add(ReceiptSuccessAction(response.Receipt, TransactionType.InsuranceMyPasswordPaymentTransaction, null))
                title = context.getString(R.string.receipt_pdf_list_expandable_info_button)
                registerString = response.Receipt.registerString
            } else {
                title = null
            }
        } else if (response.ApprovalID > 0) {
            transactionNumber = getString(R.string.insurance_policy_number)
            title = getString(R.string.insurance_approval_number)
            registerString = response.ApprovalID.toString()
            config.add(ApprovalUsersSuccessAction(response.ApprovalID.toLong()))
            actId = R.raw.approval_animation
        } else {
            transactionNumber = getString(R.string.xml_insurance_success_information)
            // Empty title and register string so that SuccessPageInfo gets non-null values in this
            // case.
            title = ""
            registerString = ""
        }

        infoShower = SuccessPageInfo(transactionNumber, title, registerString, transactionDate, policyNumber)
        // The context is cast to Activity to start the success screen, so this presenter must be
        // created with an Activity context.
        SuccessActivity.launchWithButtons(context as Activity, SuccessPageModel.Builder().title(context.getString(R.string.xml_insurance_success_insurance)).isPrimaryHtml(false).info(infoShower).gifId(actId).build(), launcher, dashboardAction, null, config, true, TransactionType.InsurancePayment, true)
    }

    /**
     * These tags identify the form steps and their components; onStepSubmit and onPrimAmount match
     * components by them, and four of them are exposed through the getters below.
     */
    companion object {
        private var productSelectionTag: String
        private var installmentTag: String
        private var inputFormTag: String
        private var refreshCheckboxTag: String
        private var confirmTag: String
        private var amountTag: String
        private var infoContractTag: String
        private var sellingContractTag: String

        init {
            productSelectionTag = "tag_product_selection_pwd"
            installmentTag = "tag_installment_pwd"
            inputFormTag = "tag_input_form_pwd"
            refreshCheckboxTag = "tag_refresh_checkbox_pwd"
            confirmTag = "tag_confirm_pwd"
            amountTag = "tag_amount_pwd"
            infoContractTag = "tag_info_contract_pwd"
            sellingContractTag = "tag_selling_contract_pwd"
        }

        fun getProductSelectionTag(): String {
            return productSelectionTag
        }

        fun getInstallmentTag(): String {
            return installmentTag
        }

        fun getInfoContractTag(): String {
            return infoContractTag
        }

        fun getSellingContractTag(): String {
            return sellingContractTag
        }
    }
}
