/*
 * Drives a two-step purchase form for the "CardProtectionPlanInsurance" product. onCreate requests
 * the premium amount, and the reply fills the amount row of the input step built by
 * getInitialFragment. Submitting that step gathers the chosen card or account, the package and the
 * refresh choice, then requests an offer. Each offer reply stores the offer number and premium and
 * asks for confirmation. The confirmation reply stores a transaction id and opens the confirm
 * step, whose submit executes the purchase; the execute reply opens the success page, and each
 * callback reads fields written by the one before it.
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
import com.dorvevel.networking.model.request.insurance.ConfirmIdentityInSafeInsuranceResponse
import com.dorvevel.networking.model.request.insurance.ExecuteIdentityInSafeInsuranceResponse
import com.dorvevel.networking.model.request.insurance.GetOfferInformationFromZurichResponse
import com.dorvevel.networking.model.request.insurance.GetPrimAmountResponse

import java.util.Date
import java.util.LinkedList

import unnamed.SteppedFormConfig
import unnamed.InsuranceApi
import unnamed.InfoContractClickHandler
import unnamed.ProductSelectionStateHandler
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

class IdentityInSafePackagePresenter: NSteppedFormPresenter, InsuranceApi.IdentityInSafeConfirmListener, InsuranceApi.IdentityInSafeExecuteListener, InsuranceApi.ZurichOfferListener, InsuranceApi.PrimAmountListener {

    /**
     * Tag strings name the form's components and its two steps; onStepSubmit and onPrimAmount find
     * components and steps by comparing against them.
     */
    companion object {

        val productSelectionTagId = "tag_product_selection_id"
        val installmentTagId = "tag_installment_id"
        private val inputFormTagId = "tag_input_form_id"
        private val refreshCheckboxTagId = "tag_refresh_checkbox_id"
        private val confirmTagId = "tag_confirm_id"
        private val amountTagId = "tag_amount_id"
        val infoContractTagId = "tag_info_contract_id"
        val sellingContractTagId = "tag_selling_contract_id"

    }

    /**
     * Issues every insurance request; replies come back through the listener interfaces this class
     * implements, passed as this.
     */
    private val interactor: InsuranceApi = InsuranceApi()
    /**
     * Components of the input step, kept as a field so onPrimAmount can update the amount row
     * after the step is built.
     */
    private val components = ComponentList()

    /**
     * Set from the product selection on submit; when non-null it takes precedence over accountItem
     * on the confirm screen and adds the package and installment rows there.
     */
    private var cardModel:CardModel? = null

    /**
     * With cardModel null, a non-null account selects the account-only receipt path in
     * onIdentityInSafeExecuted.
     */
    private var accountItem:AccountListItem? = null

    /**
     * Zero until onOfferInformation runs; passed to the contract click handlers and the insurance
     * receipt success action.
     */
    private var offerNumber:Long = 0
    /**
     * Zero until onIdentityInSafeConfirmed runs; the confirm step's submit sends it to
     * executeIdentityInSafeInsurance.
     */
    private var transactionId:Int = 0
    /**
     * Written first by the premium-amount reply, then overwritten by each offer reply.
     */
    private var totalPremium:Amount? = null
    /**
     * Copied from totalPremium when the input step is submitted, so it keeps the value held at
     * that moment and later offer replies do not change what the confirm step shows.
     */
    private var amount: Amount? = null
    /**
     * Holds "Yes" or "No" and is assigned only in onStepSubmit, so reading it before the input
     * step is submitted throws.
     */
    private lateinit var isRefresh:String
    private var branchCode: Int = 0

    /**
     * Chosen package; its key goes to the offer and confirm requests and its value is shown on the
     * confirm step.
     */
    private var selectedItem: SelectedItemModel? = null

    /**
     * Context captured in onCreate for the contract click handlers built on the confirm step.
     */
    private lateinit var context2:Context

    constructor(view: NSteppedFormView) : super(view)

    override fun getTitle(): String {
        return context.getString(R.string.insurance_14)
    }

    override fun onCreate(context: Context, savedInstanceState: Bundle?) {
        super.onCreate(context, savedInstanceState)
        this.context2 = context
        // The reply arrives in onPrimAmount.
        interactor.loadPrimAmount("CardProtectionPlanInsurance",this)
    }

    /**
     * amount is normally still null here, so the amount row shows whatever
     * formatAmountWithDecimals gives for null until onPrimAmount replaces the value.
     */
    override fun getInitialFragment(): FormStep {

        components.addComponentSeparator()

        components.addProduct(productSelectionTagId, TransactionType.InsurancePayment,false).setCardListTransactionType(CardListTransactionType.Insurance)

        components.addComponentSeparator()
        components.add(ComponentSimpleWithValue(amountTagId).apply { setValue(StringPair(getString(R.string.money_transfers_9), AmountFormatter2.formatAmountWithDecimals(amount, 2))) })
        components.addSimple(R.string.kep_sigorta_4, getString(R.string.kep_sigorta_4), AmountFormatter2.formatDateWithLabel(context, Date(), true, R.string.today, R.string.date_2))

        components.addComponentSeparator()

        val processHandler = ProductSelectionStateHandler()

        val dropSide = ComponentDropSide<SelectedItemModel>(installmentTagId,getString(R.string.insurance_8),getString(R.string.insurance_8),PackageDropProvider("CardProtectionPlanInsurance"))
        dropSide.setScopeChangeHandler(processHandler)
        dropSide.setInputValidator(ValidatorNotNull())
        dropSide.setHidden(true)

        components.add(dropSide)

        components.add(ComponentCheckbox(refreshCheckboxTagId,getString(R.string.refresh_card_message),false))

        components.addText(getString(R.string.insurance_30), "tag_info_message_id").apply {
            setLeftIconRes(R.drawable.ic_info)
            setTextSize(14f)
            setTextTypeFace(R.string.ing_me_new_subtitle)
            setTextColor(R.color.comet)
            setHasVerticalPadding(false)
        }


        // The inputFormTagId tag lets onStepSubmit tell this step apart from the confirm step.
        return FormFragment.newInstance(inputFormTagId, components, null, FormFragment.SectionButton.calculateButton())
    }

    override fun onStepCancel(stepTag: String?) {
    }

    override fun onReady() {
    }

    override fun onStepSubmit(stepTag: String?, components: LinkedList<FormComponentAdapter<Any>>, optionalValue: Bundle?) {
        if(stepTag.equals(inputFormTagId)) {
            components.forEach {
                val tag = it.tag


                // The row's own value is not read; amount takes the premium stored by
                // onPrimAmount.
                if(tag == amountTagId) {
                    amount = totalPremium
                }else if(tag == installmentTagId){
                    // A null value leaves any earlier selection in place.
                    if (it.value != null) {
                        selectedItem = it.value as SelectedItemModel
                    }
                }else if(tag == productSelectionTagId){
                    // The cast relies on the component under this tag being a
                    // ComponentProductSelection.
                    val comPdc = it as ComponentProductSelection
                    cardModel = comPdc.value.card
                    accountItem = comPdc.value.account
                }else if(tag == refreshCheckboxTagId){
                    // The checkbox value is cast to Boolean and turned into "Yes"/"No" text, which
                    // both the confirm request and the confirm screen use.
                    isRefresh = if(it.value as Boolean) "Yes" else "No"
                }


            }

            // The card path sends the chosen package key, which is null when nothing was selected;
            // the account path sends the fixed key "000". If both are set, two offer requests go
            // out and each reply runs onOfferInformation.
            if(cardModel!=null){
                interactor.loadZurichOffer("CardProtectionPlanInsurance",selectedItem?.key,this)
            }

            if(accountItem!=null){
                interactor.loadZurichOffer("CardProtectionPlanInsurance","000",this)
            }

        }else if(stepTag.equals(confirmTagId)){
            // Only the transaction id from onIdentityInSafeConfirmed is sent.
            interactor.executeIdentityInSafeInsurance(transactionId, this)
        }
    }

    /**
     * The local components list shadows the field, so the input step's list stays unchanged.
     */
    override fun onIdentityInSafeConfirmed(response: ConfirmIdentityInSafeInsuranceResponse) {
        trackAdobeConfirmState()
        transactionId = response.TransactionID

        val components = ComponentList()

        if(cardModel!=null) {
            // The stored card number is decrypted and stripped of whitespace before being masked
            // for display.
            components.addSimple(R.string.money_transfers_28, getString(R.string.money_transfers_28), AmountFormatter2.maskCardNumber16(
                    INGApplication.getInstance().crypt.decrypt(cardModel?.card?.cardNumber).replace("\\s+".toRegex(), "")))
        }else if(accountItem!=null) {
            components.addSimple(R.string.credit_card_67, getString(R.string.credit_card_67), AmountFormatter2.formatFullAccount(accountItem?.account))
        }

        components.addSimple(R.string.money_transfers_9, getString(R.string.money_transfers_9), AmountFormatter2.formatAmountWithDecimals(amount, 2))

        if(cardModel!=null) {
            components.addSimple(R.string.insurance_8, getString(R.string.insurance_8), selectedItem?.value.toString())

            components.addSimple(R.string.insurance_19, getString(R.string.insurance_19), AmountFormatter2.formatAmountWithDecimals(response.InstallmentAmount, 2))
        }

        components.addSimple(R.string.kep_sigorta_1, getString(R.string.kep_sigorta_1),response.InsuranceCompany)

        // Shows one of two fixed labels depending on whether isRefresh equals "Yes".
        components.addSimple(R.string.insurance_21, getString(R.string.insurance_21), if(isRefresh == "Yes") "Evet" else "Hayır")

        // Both contract checkboxes get a ValidatorTrue, and their handlers receive the offer
        // number and a document type name; context2 must already be set by onCreate.
        val infoContractHandler = InfoContractClickHandler(context2,offerNumber,infoContractTagId,"DigitalInformationForm")
        components.add(ComponentCheckbox(infoContractTagId,getString(R.string.info_contract_conf_message),false).apply {
            setCheckboxClickListener(infoContractHandler)
            setLinkClickListener(infoContractHandler)
            setInputValidator(ValidatorTrue())
        })

        val sellingContractHandler = InfoContractClickHandler(context2,offerNumber,sellingContractTagId,"OnlineSellingContract")
        components.add(ComponentCheckbox(sellingContractTagId,getString(R.string.selling_contract_conf_message),false).apply {
            setCheckboxClickListener(sellingContractHandler)
            setLinkClickListener(sellingContractHandler)
            setScopeChangeHandler(ProductSelectionStateHandler())
            setInputValidator(ValidatorTrue())
        })

        // The overdraft view is added only when the reply flags it, carrying the reply's message.
        if (response.overdraftFlag) {
            components.add(ComponentKmhView(response.overdraftMessage))
        }

        val state = FormFragment.newInstance(confirmTagId, components, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton())

        // Its confirmTagId tag routes the later submit to executeIdentityInSafeInsurance.
        formView.openStep(confirmTagId, state)

    }

    override fun onIdentityInSafeExecuted(response: ExecuteIdentityInSafeInsuranceResponse) {
        trackAdobeSuccessState()

        val steppedFormAction = SteppedFormConfig.Launcher.createTile(context)

        val activityLaunchAction = ActivityLaunchAction(context.getString(R.string.home_transactions_title), DashboardActivity::class.java)
        
        val successActionList = LinkedList<SuccessAction>()

        // Always the first action, built from the offer number and the reply's policy number.
        successActionList.add(InsuranceReceiptSuccessAction(offerNumber, TransactionType.InsurancePayment,response.PolicyNumber))

        var iconID = R.drawable.gif_success_with_info
        var successMessageTitle: String? = null
        var successMessageMessage: String? = null
        var successMessageReference: String? = null

        var policyNumberTitle:String? = null
        var policyNumber:String? = null
        // Three outcomes: with a receipt, the created-insurance title and policy number are shown;
        // otherwise a positive ApprovalID selects approval texts, an approval action and a
        // notification icon; otherwise a generic success title with empty message and reference.
        if (response.Receipt != null) {
            successMessageTitle = context.getString(R.string.insurance_created)
            policyNumberTitle = context.getString(R.string.policy_number)
            policyNumber = response.PolicyNumber
            // The receipt action and register reference are added only for an account payment with
            // no card selected.
            if (this.accountItem != null && this.cardModel == null) {
                successActionList.add(ReceiptSuccessAction(response.Receipt, TransactionType.InsuranceIdentityPaymentTransaction,null))
                successMessageMessage = context.getString(R.string.transaction_receipt)
                successMessageReference = response.Receipt.getRegisterString()
            }
        } else if (response.ApprovalID > 0) {
            successMessageTitle = getString(R.string.approval_transaction_created)
            successMessageMessage = getString(R.string.info_approval_process)
            successMessageReference = response.ApprovalID.toString()
            successActionList.add(ApprovalUsersSuccessAction(response.ApprovalID.toLong()))
            iconID = R.drawable.ic_notification
        } else {
            successMessageTitle = getString(R.string.success_transaction)
            successMessageMessage = ""
            successMessageReference = ""
        }

        val sm = SuccessPageInfo(successMessageTitle, successMessageMessage, successMessageReference, policyNumberTitle, policyNumber)
        val model = SuccessPageModel.Builder()
                .title(context.getString(R.string.insurance))
                .isPrimaryHtml(false)
                .info(sm)
                .gifId(iconID)
                .build()
        // The cast requires context to be an Activity or null, otherwise it throws.
        SuccessActivity.launchWithButtons(
                context as Activity?,
                model,
                steppedFormAction,
                activityLaunchAction, null, successActionList, true, TransactionType.InsurancePayment, true
        )

    }

    /**
     * Returns true unconditionally for this form, as does checkUsaAuth.
     */
    override fun checkMasakAuth(): Boolean {
        return true
    }

    override fun checkUsaAuth(): Boolean {
        return true
    }

    override fun getOptionsMenuResourceId(): Int {
        return R.menu.menu_report_common
    }

    override fun getAdobeKey(): String {
        return "application_insurance_idnttyscr"
    }

    override fun getInfoCodeEnum(): InfoCodeEnum? {
        return InfoCodeEnum.Insurance_Identity_Secure
    }

    override fun getAnalyticsProduct(): AdobeTracker.TrackingType {
        return AdobeTracker.TrackingType.Adobe
    }

    /**
     * Stores the premium and rewrites the amount row in place; if the reply arrives before
     * getInitialFragment fills components, the loop finds no row and only totalPremium is kept.
     */
    override fun onPrimAmount(response: GetPrimAmountResponse) {

        totalPremium = response.Amount

        for (componentAdapter:FormComponentAdapter<*> in components){
            if(componentAdapter is ComponentSimpleWithValue && componentAdapter.tag == amountTagId){
                componentAdapter.setValue(StringPair(getString(R.string.money_transfers_9), AmountFormatter2.formatAmountWithDecimals(response.Amount, 2)))
            }
        }

    }

    /**
     * Passes the stored card, account, package key and refresh choice, plus the reply's offer
     * number, premium, revised number and branch code, straight to the confirm request;
     * onIdentityInSafeConfirmed handles its reply.
     */
    override fun onOfferInformation(response: GetOfferInformationFromZurichResponse) {

        offerNumber = response.OfferNumber
        totalPremium = response.TotalPremium
        this.branchCode = response.BranchCode

        interactor.confirmIdentityInSafeInsurance(cardModel?.card,response.OfferNumber,accountItem?.account,selectedItem?.key, response.TotalPremium,isRefresh,response.RevisedNumber,this.branchCode,this)

    }
}
