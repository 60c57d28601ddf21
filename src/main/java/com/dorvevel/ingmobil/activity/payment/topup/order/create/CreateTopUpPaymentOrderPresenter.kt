/*
 * Runs a two-step form that creates a mobile top-up order: the user picks a paying account or
 * card, an operator, a phone number and a package, then confirms a summary before the order is
 * executed. Submitting the first step triggers a customer frame-contract check. When a contract is
 * required, the contract screen is launched, and its result either sets the contract status or
 * closes the form; both the no-contract and the contract-set paths end in requestConfirmation.
 * requestConfirmation copies the submitted values into fields, the confirm response supplies a
 * transaction id and fills confirmList, and submitting the confirm step sends that id with
 * confirmList as JSON. With the auto-fill flag, onCreate prefills the fields from the bundle and
 * starts the same chain from a package-list call, without the form being submitted.
 */
package com.dorvevel.ingmobil.activity.payment.topup.order.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentPhonePicker
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorPhoneNumber
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Card
import com.dorvevel.networking.model.common.CardListTransactionType
import com.dorvevel.networking.model.common.CardModel
import com.dorvevel.networking.model.common.FrameContractStatus
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.PhoneNumber
import com.dorvevel.networking.model.fat.MobileInfo
import com.dorvevel.networking.model.fat.MobileTopUpCompany
import com.dorvevel.networking.model.fat.MobileTopUpCompanyWrapper
import com.dorvevel.networking.model.fat.MobileTopUpPackage
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpOrderRequest
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpOrderResponse
import com.dorvevel.networking.model.request.payment.ExecuteMobileTopUpOrderRequest
import com.dorvevel.networking.model.request.payment.ExecuteMobileTopUpOrderResponse
import com.dorvevel.networking.model.request.payment.GetTopUpOrderPackageListResponse
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse
import java.util.LinkedList
import unnamed.AmountFormatter2
import unnamed.ApprovalResourceHelper
import unnamed.ApprovalUsersSuccessAction
import unnamed.ActivityLaunchAction
import unnamed.CustomerFrameContractApi
import unnamed.CustomerFrameContractCallback
import unnamed.FormStep
import unnamed.MobileTopUpApi
import unnamed.NoOpDataProvider
import unnamed.SetFrameContractCallback
import unnamed.StringUtils
import unnamed.SuccessAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.TopUpOrderFormScopeHandler
import unnamed.TopUpOrderListSuccessAction
import unnamed.TopUpPackageChangeHandler
import unnamed.TopUpPackageProvider

/**
 * Every API callback is implemented by this presenter, so each network answer comes back here. The
 * fields below carry the user's choices from requestConfirmation through to the confirm summary
 * and the success page.
 */
internal class CreateTopUpPaymentOrderPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), CustomerFrameContractCallback, SetFrameContractCallback, MobileTopUpApi.ConfirmOrderListener, MobileTopUpApi.ExecuteOrderListener, MobileTopUpApi.PackageListListener {

    /**
     * Holds either an account or a card. It is set from the launch bundle in auto-fill mode or
     * from the account picker in requestConfirmation.
     */
    private var selectedProduct: ComponentProductSelection.ProductSelectionModel? = null
    /**
     * Used as the order account only when the selected product is a card. It becomes null when the
     * alternative picker has no account.
     */
    private var alternativeAccount: Account? = null

    private var selectedPackage: MobileTopUpPackage? = null
    /**
     * Text shown on the confirm step. It comes from the package-list response in auto-fill mode,
     * or from the description component's value otherwise.
     */
    private var thresholdText: String? = null
    /**
     * Formatted with zero decimals into both the threshold text and the success message.
     */
    private var threshold: Amount? = null

    /**
     * Must be assigned before requestConfirmation iterates it. Both entry paths assign it first:
     * onStepSubmit stores the submitted components, and onPackageListLoaded stores an empty list.
     */
    private lateinit var formComponents: LinkedList<FormComponentAdapter<*>>
    /**
     * Returned by the confirm call and sent back unchanged in the execute request, which ties the
     * two calls together.
     */
    private var transactionId: Int = 0
    /**
     * Decides whether the bundle prefills the order, and which buttons the confirm and success
     * screens offer.
     */
    private var autoFill: Boolean = false

    /**
     * Collects the company and phone number. It is sent in the confirm request and read again for
     * the summary rows.
     */
    private val mobileInfo = MobileInfo()
    /**
     * Reused across confirmations and cleared at each onConfirmOrder. It is serialized to JSON as
     * part of the execute request.
     */
    private val confirmList = ComponentList()

    override fun getTitle(): String = getString(R.string.azaldikcayukle_15)

    override fun getInfoCodeEnum(): InfoCodeEnum = InfoCodeEnum.Odemeler_Cep_Lira_Yukleme_Azaldikca_Yukle

    /**
     * The three levels under which this flow may be used.
     */
    override fun getAuthLevel(): Array<AuthLevelTypeEnum> = arrayOf(AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer)

    /**
     * Without a bundle, or without the auto-fill flag, nothing is prefilled and the flow waits for
     * the form submit.
     */
    override fun onCreate(context: Context?, bundle: Bundle?) {
        super.onCreate(context, bundle)
        if (bundle != null) {
            if (bundle.containsKey(autoFillParam)) {
                autoFill = bundle.get(autoFillParam) as Boolean
            }
            if (autoFill) {
                // If the bundle holds both an account and a card, the account wins, because the
                // card branch is only an else-if.
                if (bundle.containsKey(accountParam)) {
                    val accountListItem = AccountListItem()
                    val account = bundle.get(accountParam) as Account
                    accountListItem.setAccount(account)

                    selectedProduct = ComponentProductSelection.ProductSelectionModel(accountListItem)
                } else if (bundle.containsKey(cardParam)) {

                    val cardModel = CardModel()
                    cardModel.setCard(bundle.get(cardParam) as Card)

                    selectedProduct = ComponentProductSelection.ProductSelectionModel(cardModel)
                }

                // The package, operator and phone keys are required in auto-fill mode. The
                // non-null casts fail if any of them is missing.
                selectedPackage = bundle.get(packageTag) as MobileTopUpPackage
                mobileInfo.setCompany(bundle.get(operatorTag) as MobileTopUpCompany)
                mobileInfo.setPhoneNumber(bundle.get(phoneTag) as PhoneNumber)

                // In auto-fill mode the package-list response is what drives the flow into the
                // contract check and confirmation.
                MobileTopUpApi.getMobileTopUpOrderPackageList(this)
            }
        }
    }

    /**
     * The threshold is formatted with its symbol and zero decimals, then substituted for the
     * "[thresholdValue]" placeholder.
     */
    override fun onPackageListLoaded(response: GetTopUpOrderPackageListResponse) {
        threshold = response.threshold
        val amount = AmountFormatter2.formatAmountWithSymbol(threshold, 0)
        thresholdText = StringUtils.replace(getString(R.string.azaldikcayukle_9), "[thresholdValue]", amount)

        // An empty list makes the tag loop in requestConfirmation do nothing, so the values
        // prefilled from the bundle are kept.
        formComponents = ComponentList()
        loadTopUpPackages()
    }

    override fun getInitialFragment(): FormStep {
        val list = ComponentList()
        // A single handler instance is shared by the account title, the alternative-account
        // components and the description. These are the components whose scope changes it handles
        // together.
        val scopeHandler = TopUpOrderFormScopeHandler()

        list.addComponentSeparator()

        val accountTitleComponent = list.addSectionTitle(getString(R.string.investment_4), accountTitleTag)
        accountTitleComponent.setScopeChangeHandler(scopeHandler)

        val accountComponent = list.addProduct(accountTag, TransactionType.MobileTopUpOrder)
        accountComponent.setCardListTransactionType(CardListTransactionType.BillPayment)

        // The alternative-account separator, title, picker and note all start hidden. Nothing in
        // this presenter un-hides them, so any change comes through their scope handler.
        val alternativeAccountSeparator = list.addComponentSeparator(true, 12F, alternativeAccountSeparatorTag)
        alternativeAccountSeparator.setScopeChangeHandler(scopeHandler)
        alternativeAccountSeparator.setHidden(true)

        val alternativeAccountTitleComponent = list.addSectionTitle(getString(R.string.azaldikcayukle_11), alternativeAccountTitleTag)
        alternativeAccountTitleComponent.setScopeChangeHandler(scopeHandler)
        alternativeAccountTitleComponent.setHidden(true)

        val alternativeAccountComponent = list.addProduct(alternativeAccountTag, TransactionType.MobileTopUpOrder, false, null)
        alternativeAccountComponent.setScopeChangeHandler(scopeHandler)
        alternativeAccountComponent.setHidden(true)

        val alternativeAccountDescriptionComponent = list.addText(getString(R.string.azaldikcayukle_17), altAccountDescriptionTag)
        alternativeAccountDescriptionComponent.setLeftIconRes(R.drawable.ic_check_circle_green)
        alternativeAccountDescriptionComponent.setScopeChangeHandler(scopeHandler)
        alternativeAccountDescriptionComponent.setBackgroundColor(R.color.infoAreaPopUpBg)
        alternativeAccountDescriptionComponent.setHidden(true)

        list.addComponentSeparator()

        list.addSectionTitle(getString(R.string.payments_89))
        // Preselects the first operator and keeps the selection at that index.
        list.add(ComponentDropSide<MobileTopUpCompanyWrapper>(operatorTag, context!!.getString(R.string.payments_90), context!!.getString(R.string.payments_90), TopUpPackageProvider()).apply {
            setDefaultSelectItemAtSelectedIndex(true)
            setSelectedOptionIndex(0)
        })

        list.addPhonePicker(phoneTag).setInputValidator(ValidatorPhoneNumber())

        // Starts with a no-op data provider. The not-null validator blocks submitting the step
        // until a package is chosen.
        list.add(ComponentDropSide<MobileTopUpPackage>(packageTag, context!!.getString(R.string.azaldikcayukle_19), context!!.getString(R.string.azaldikcayukle_19), NoOpDataProvider()).apply {
            setInputValidator(ValidatorNotNull())
            setDefaultSelectItemAtSelectedIndex(true)
            setScopeChangeHandler(TopUpPackageChangeHandler(true))
        })

        // Starts empty and hidden. requestConfirmation reads its text as thresholdText, and the
        // Amount stored under thresholdTag in its scope as threshold.
        val descriptionComponent = list.addText("", descriptionTag)
        descriptionComponent.setLeftIconRes(R.drawable.ic_check_circle_green)
        descriptionComponent.setScopeChangeHandler(scopeHandler)
        descriptionComponent.setBackgroundColor(R.color.infoAreaPopUpBg)
        descriptionComponent.setHidden(true)


        // The step tag paymentFormTag is how onStepSubmit and onStepCancel recognise this first
        // step.
        return FormFragment.newInstance(paymentFormTag, list, null, FormFragment.SectionButton(R.string.button_3, true))
    }

    override fun onStepSubmit(step: String?, components: LinkedList<FormComponentAdapter<*>>, additionalData: Bundle?) {

        if (step == paymentFormTag) {
            // The submitted components are kept for requestConfirmation, which runs only after the
            // asynchronous contract check.
            formComponents = components
            loadTopUpPackages()
        } else if (step == paymentConfirmTag) {
            // Sends the transactionId from the last confirm response, together with the summary
            // rows built in onConfirmOrder.
            MobileTopUpApi.executeMobileTopUpOrder(
                    ExecuteMobileTopUpOrderRequest(transactionId, ApprovalResourceHelper.formComponentsToJson(context, confirmList)),
                    this)
        }
    }

    /**
     * Cancelling is tracked only on the first step; cancelling the confirm step records nothing
     * here.
     */
    override fun onStepCancel(step: String?) {
        if (paymentFormTag == step) {
            trackAdobeCurrentState()
        }
    }

    /**
     * Despite its name, this only requests the frame-contract status; packages are not loaded
     * here.
     */
    private fun loadTopUpPackages() {
        CustomerFrameContractApi().getFrameContractStatus(this)
    }

    /**
     * Statuses other than NotRequired and Required trigger no further call, so the flow stops at
     * this point.
     */
    override fun onCustomerFrameContract(response: GetCustomerFrameContractResponse) {
        if (response.status == FrameContractStatus.NotRequired) {
            requestConfirmation()
        } else if (response.status == FrameContractStatus.Required) {
            // The result returns to onActivityResult, matched by activityRequestCode.
            formView.startActivityForResult(Intent(context, ContractActivity::class.java).putExtra(
                    "activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT), activityRequestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == activityRequestCode) {
            // Only an accepted contract is recorded. Any other result, including a back press,
            // finishes the form.
            if (resultCode == Activity.RESULT_OK) {
                CustomerFrameContractApi().setFrameContractStatus(this)
            } else {
                formView.finish()
            }
        }
    }

    /**
     * The response is not inspected; any answer continues to confirmation.
     */
    override fun onFrameContractSet(response: SetCustomerFrameContractResponse?) {
        requestConfirmation()
    }

    /**
     * Components are matched by tag, so their order does not matter. If two components share a
     * tag, the later one overwrites the value.
     */
    private fun requestConfirmation() {
        for (formComponentAdapter in formComponents) {
            val s = formComponentAdapter.tag
            if (s.equals(accountTag)) {
                selectedProduct = (formComponentAdapter as ComponentProductSelection).value

            } else if (s.equals(alternativeAccountTag)) {
                val alternativeProduct = (formComponentAdapter as ComponentProductSelection).value
                // The alternative account is reset to null whenever the picker is empty. A card
                // order then sends a null account.
                alternativeAccount = if (alternativeProduct != null && alternativeProduct.account != null) alternativeProduct.account.account else null

            } else if (s.equals(operatorTag)) {
                mobileInfo.setCompany(if (formComponentAdapter.value != null) (formComponentAdapter.value as MobileTopUpCompanyWrapper).company else null)
            } else if (s.equals(packageTag)) {
                selectedPackage = (formComponentAdapter as ComponentDropSide<*>).value as MobileTopUpPackage
            } else if (s.equals(phoneTag)) {
                mobileInfo.setPhoneNumber((formComponentAdapter as ComponentPhonePicker).value)
            } else if (s.equals(descriptionTag)) {
                // Reads the threshold from the description component's scope rather than from a
                // field, because no package-list call is made in this path.
                threshold = formComponentAdapter.componentScope.getValue(thresholdTag) as Amount
                thresholdText = (formComponentAdapter as ComponentTextView).value
            }

        }

        // When paying by card, the alternative account is sent as the order account
        MobileTopUpApi.confirmMobileTopUpOrder(
                ConfirmMobileTopUpOrderRequest(if (selectedProduct?.card == null) selectedProduct?.account!!.account else alternativeAccount,
                        selectedProduct?.card?.card,
                        mobileInfo,
                        selectedPackage!!),
                this
        )
    }

    /**
     * Runs after each successful confirm, including a repeat after returning to the first step.
     * Clearing first keeps rows from piling up across repeats.
     */
    override fun onConfirmOrder(response: ConfirmMobileTopUpOrderResponse) {
        transactionId = response.transactionId

        confirmList.clear()

        // An account selection shows a single account row.
        if (selectedProduct != null && selectedProduct!!.account != null) {
            val account = selectedProduct!!.account.account
            confirmList.addSimple(R.string.selected_ingbank_account, getString(R.string.payments_13), account.formattedString)
        }
        if (selectedProduct != null && selectedProduct!!.card != null) {
            val c = selectedProduct!!.card.card
            // The card number is decrypted with the app's crypt helper and then masked as a
            // 16-digit number before display.
            confirmList.addSimple(R.string.money_transfers_23, getString(R.string.money_transfers_23), AmountFormatter2.maskCardNumber16(INGApplication.getInstance().crypt.decrypt(c.cardNumber)))
            // The alternative account row appears only alongside a card, which matches the
            // request, where that account is sent only for card orders.
            if (alternativeAccount != null) {
                confirmList.addSimple(R.string.azaldikcayukle_2, getString(R.string.azaldikcayukle_2), alternativeAccount!!.formattedString)
            }
        }

        confirmList.addSimple(R.string.payments_90, getString(R.string.payments_90), mobileInfo.company.name)
        // Area code and number are concatenated before formatting. For example, area code "532"
        // and number "1234567" give "5321234567", which is then formatted in the parenthesized
        // style.
        confirmList.addSimple(R.string.payments_167, getString(R.string.payments_167), AmountFormatter2.formatPhoneNumber(mobileInfo.phoneNumber.areaCode + mobileInfo.phoneNumber.number, AmountFormatter2.PhoneFormat.PARENTHESIZED))
        confirmList.addSimple(R.string.azaldikcayukle_19, getString(R.string.azaldikcayukle_19), selectedPackage?.packageName!!)
        confirmList.addText(thresholdText!!).apply {
            setLeftIconRes(R.drawable.ic_check_circle_green)
            setBackgroundColor(R.color.infoAreaBg)
        }

        // In auto-fill mode there is no previous button, because no form step exists to go back
        // to, and the step gets a cancel label instead.
        formView.openStep(paymentConfirmTag, FormFragment.newInstance(paymentConfirmTag, confirmList, if (!autoFill) FormFragment.SectionButton.previousButton() else null, FormFragment.SectionButton.confirmButton(), if (autoFill) getString(R.string.cancel) else null))

        trackAdobeConfirmState()
    }

    override fun onExecuteOrder(response: ExecuteMobileTopUpOrderResponse) {
        // The back and home actions are offered only for orders made through the form; auto-fill
        // leaves both null.
        val backAction: TopUpOrderListSuccessAction? = if (!autoFill) TopUpOrderListSuccessAction() else null
        val homePageAction: ActivityLaunchAction? = if (!autoFill) ActivityLaunchAction(context.getString(R.string.home_menu_item), DashboardActivity::class.java) else null

        val successActionList = LinkedList<SuccessAction>()

        val infoMessage: String
        val errorDetails: String?
        val errorCode: String?
        var imageId = R.raw.success_animation

        // A positive approvalId means the order awaits approval. For example, an id of 57 shows
        // the approval text, puts "57" in the code slot, uses the approval animation and adds an
        // approval-users action.
        if (response.approvalId != 0 && response.approvalId > 0) {
            infoMessage = context.getString(R.string.mobile_topup_approval_info)
            errorDetails = context.getString(R.string.approval_id)
            errorCode = response.approvalId.toString()
            imageId = R.raw.approval_animation
            successActionList.add(ApprovalUsersSuccessAction(response.approvalId.toLong()))
        } else {
            // Direct success reuses the threshold, formatted with zero decimals, inside the
            // success message.
            infoMessage = StringUtils.replace(getString(R.string.azaldikcayukle_18), "[thresholdValue]", AmountFormatter2.formatAmountWithSymbol(threshold, 0))
            errorDetails = null
            errorCode = null
        }

        val info = SuccessPageInfo(infoMessage, null, errorDetails, errorCode)
        val model = SuccessPageModel.Builder().isPrimaryHtml(true).info(info).gifId(imageId).build()
        // Requires the context to be an Activity. The autoFill flag is passed through to the
        // success screen.
        SuccessActivity.launchWithButtonsAndReturn(context as Activity, model, backAction, homePageAction, null, successActionList, true, TransactionType.MobileTopUpOrder, true, autoFill)
        trackAdobeSuccessState()
    }


    /**
     * Key used by the tracking calls for the initial, confirm and success states.
     */
    override fun getAdobeKey(): String {
        return "payments_gsm_lowerlimit"
    }

    override fun getOptionsMenuResourceId(): Int = R.menu.menu_help

    override fun onReady() {

    }

    companion object {

        @JvmStatic
        val autoFillParam = "paramAutoFill"
        @JvmStatic
        val accountParam = "paramAccount"
        @JvmStatic
        val cardParam = "paramCard"

        @JvmStatic
        val accountTag = "tagAccount"
        @JvmStatic
        val accountTitleTag = "tagAccountTitle"
        @JvmStatic
        val alternativeAccountTag = "tagAlternativeAccount"
        @JvmStatic
        val alternativeAccountTitleTag = "tagAlternativeAccountTitle"
        @JvmStatic
        val alternativeAccountSeparatorTag = "tagAlternativeAccountSeparator"
        @JvmStatic
        val altAccountDescriptionTag = "tagAltAccountDescription"
        @JvmStatic
        val descriptionTag = "tagDescription"
        @JvmStatic
        val thresholdTag = "tagThreshold"
        @JvmStatic
        val operatorTag = "tagOperator"
        @JvmStatic
        val packageTag = "tagPackage"
        @JvmStatic
        val phoneTag = "tagPhone"

        /**
         * Step tags that onStepSubmit and onStepCancel compare against.
         */
        private val paymentFormTag = "tagPaymentFormAutomatic"
        private val paymentConfirmTag = "tagPaymentConfirmAutomatic"

        /**
         * Request code that identifies the contract screen's result in onActivityResult.
         */
        private val activityRequestCode = 3232
    }

}
