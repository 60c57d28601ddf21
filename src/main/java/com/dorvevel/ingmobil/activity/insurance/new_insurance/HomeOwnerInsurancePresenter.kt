/*
 * Builds and drives a two-step form for buying a home-contents insurance policy: an input step,
 * then a confirm step, then a success screen. getInitialFragment assembles the input components,
 * each identified by a tag constant. As the user changes scoped components, onComponentScopeChange
 * reads the address, package and installment and requests a premium, and onHomeContentPrimAmount
 * shows it and stores the offer and revision numbers. Submitting the input step sends a confirm
 * request, and onHomeContentConfirmed opens the confirm step with a summary and two required
 * contract checkboxes. Submitting that step executes the transaction, and onHomeContentExecuted
 * launches the success page. The fields carry state between these callbacks: confirm uses the
 * numbers from the latest premium response, and execute uses the transaction id returned by
 * confirm.
 */
package com.dorvevel.ingmobil.activity.insurance.new_insurance

import android.app.Activity
import android.os.Bundle

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentKmhView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentNewUAVTAddressSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentPackageSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimpleWithValue
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.PackageSelectionModel
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.CardListTransactionType
import com.dorvevel.networking.model.common.CardModel
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.StringPair
import com.dorvevel.networking.model.mbr.SelectedItemModel
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.insurance.ConfirmHomeContentInsuranceResponse
import com.dorvevel.networking.model.request.insurance.ExecuteHomeContentInsuranceResponse
import com.dorvevel.networking.model.request.insurance.GetHomeContentInsurancePrimAmountResponse
import com.dorvevel.networking.model.request.insurance.InsuranceRiskAddresModel

import java.util.Date
import java.util.LinkedList

import unnamed.SteppedFormConfig
import unnamed.NoOpClickListener
import unnamed.PlanAmountChangeHandler
import unnamed.PlanChangeListener
import unnamed.InsuranceApi
import unnamed.RiskAddressStateHandler
import unnamed.ErrorListener
import unnamed.InsuranceFormScopeChangeHandler
import unnamed.InfoLinkClickHandler
import unnamed.InfoContractClickHandler
import unnamed.RiskAddressDropProvider
import unnamed.PackageDropProvider
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.ActivityLaunchAction
import unnamed.InsuranceReceiptSuccessAction
import unnamed.ReceiptSuccessAction
import unnamed.ApprovalUsersSuccessAction
import unnamed.SuccessAction
import unnamed.AmountFormatter2
import unnamed.AdobeTracker
import unnamed.BaseFragment

/**
 * Acts as the InsuranceApi listener for the premium, confirm and execute calls, and as the error
 * listener, so every network response for this form comes back through the overrides below.
 */
class HomeOwnerInsurancePresenter(view: NSteppedFormView) : NSteppedFormPresenter(view),
        PlanChangeListener, InsuranceApi.HomeContentConfirmListener, InsuranceApi.HomeContentExecuteListener, InsuranceApi.HomeContentPrimAmountListener, ErrorListener {
    override fun getAdobeKey(): String {
        return "application_insurance_kep"
    }

    override fun getInfoCodeEnum(): InfoCodeEnum {
        return InfoCodeEnum.Basvurular_Sigorta_Konut_Esya_Policesi
    }

    override fun getAnalyticsProduct(): AdobeTracker.TrackingType {
        return AdobeTracker.TrackingType.Adobe
    }

    /**
     * Returns true for this form, with no condition.
     */
    override fun checkUsaAuth(): Boolean {
        return true
    }

    override fun checkMasakAuth(): Boolean {
        return true
    }

    /**
     * Holds the input-step components in display order. onComponentScopeChange and
     * onHomeContentPrimAmount both scan this same list and find components by tag.
     */
    private val componentList = ComponentList()
    /**
     * Stays null until the first premium response arrives, so the premium row is built from a null
     * amount and kept hidden until then.
     */
    private var primAmount: Amount? = null
    /**
     * Set only from a non-null installment dropdown value, in the scope-change scan or on submit.
     */
    private lateinit var installment: SelectedItemModel
    private var cardModel: CardModel? = null
    private var accountListItem: AccountListItem? = null
    /**
     * planCode and uavtAddressCode use the empty string to mean not chosen yet; the premium
     * request is sent only when both are non-empty.
     */
    private var planCode: String = ""
    private var uavtAddressCode: String = ""
    private var isRefresh: Boolean = false
    /**
     * offerNumber and revisedNumber come from the most recent premium response and keep 0 until
     * one arrives. offerNumber is also passed to the contract handlers and to the receipt action.
     */
    private var offerNumber: Int = 0
    private var revisedNumber: Int = 0
    /**
     * Set from the confirm response and sent back unchanged in the execute call.
     */
    private var transactionId: Int = 0

    override fun getTitle(): String {
        return getString(R.string.kep_sigorta_22)
    }

    override fun getOptionsMenuResourceId(): Int {
        return R.menu.menu_main
    }

    override fun onError(error: INGError) {
        // Assumes the presenter's context is a BaseActivity; the cast fails otherwise.
        val activity = context as BaseActivity
        if (!activity.isFinishing) {
            // Only errors carrying the form's own code are shown as a dialog
            if (error.errorCode == SteppedFormConfig.getFormCode()) {
                val dialog = activity.createAlertDialog(activity.getString(R.string.alert_title_warning),
                                                        error.message,
                                                        activity.getString(R.string.btn_ok),
                                                        NoOpClickListener.instance, false)
                dialog.show()
                return
            }
        }

    }

    /**
     * The risk-address title, dropdown, forward message and new-address entry share one
     * RiskAddressStateHandler. The premium, start date and detail link rows start hidden and are
     * revealed by onHomeContentPrimAmount.
     */
    override fun getInitialFragment(): BaseFragment {
        val stepHandler = RiskAddressStateHandler(this)
        this.componentList.addComponentSeparator()
        // The product selection is bound to the home-contents transaction type, and its card list
        // uses the insurance card-list type. Its value later supplies the card or account used for
        // payment.
        this.componentList.addProduct(TAG_PRODUCT_SELECTION,
                                      TransactionType.InsuranceHomeContentTransaction,
                                      false
            )
            .setCardListTransactionType(CardListTransactionType.Insurance)
        this.componentList.addComponentSeparator(false)

        this.componentList.addSectionTitle(getString(R.string.kep_sigorta_15),
                                           TAG_TITLE_RISK_ADDRESS).setScopeChangeHandler(stepHandler)
        // A searchable dropdown whose values are InsuranceRiskAddresModel; onComponentScopeChange
        // and onStepSubmit read its addressCode. The provider receives both the presenter and the
        // activity.
        val address = ComponentDropSide<InsuranceRiskAddresModel>(TAG_RISK_ADDRESS,
                                        getString(R.string.insurance_hc_risk_address),
                                        getString(R.string.kep_sigorta_19),
                                        RiskAddressDropProvider(this, (context as BaseActivity)))
        address.setInputValidator(ValidatorNotNull())
        address.setIsSearchable(true)
        address.setScopeChangeHandler(stepHandler)
        // The list holds Any-typed adapters, so each typed component is added through an unchecked
        // cast.
        componentList.add(address as FormComponentAdapter<Any>)

        val forwardMsgText = componentList.addText(getString(R.string.kep_sigorta_23),
                                                   TAG_TEXT_RISK_ADDRESS_FORWARD_MESSAGE)
        forwardMsgText.setLeftIconRes(R.drawable.error)
        forwardMsgText.setTextSize(14f)
        forwardMsgText.setScopeChangeHandler(stepHandler)
        forwardMsgText.setTextTypeFace(R.string.info_typeface)
        forwardMsgText.setTextColor(R.color.gray)
        forwardMsgText.setHasVerticalPadding(false)

        // This component uses a literal tag instead of a companion constant, so no tag-based scan
        // in this class ever picks it up.
        val newAddTxt = ComponentNewUAVTAddressSelection("tag_new_address",
                                                         getString(R.string.orange_extra_76))
        newAddTxt.setScopeChangeHandler(stepHandler)
        componentList.add(newAddTxt as FormComponentAdapter<Any>)

        componentList.addComponentSeparator(false)
        componentList.addSectionTitle(this.getString(R.string.kep_sigorta_16))

        // Its value is a PackageSelectionModel, whose packageModel.planCode becomes planCode when
        // the scope changes.
        val packageSelection = ComponentPackageSelection(TAG_PACKAGE)
        packageSelection.setArrowVisible(true)
        packageSelection.setInputValidator(ValidatorNotNull())
        componentList.add(packageSelection as FormComponentAdapter<Any>)

        // Built hidden from the still-null primAmount. onHomeContentPrimAmount replaces the value
        // and unhides it, and PlanAmountChangeHandler is attached as its scope handler.
        val primAmountComponent = ComponentSimpleWithValue(TAG_PRIM_AMOUNT)
        primAmountComponent.setValue(StringPair(getString(R.string.insurance_6),
                                                AmountFormatter2.formatAmountWithDecimals(primAmount, 2)))
        primAmountComponent.setHidden(true)
        primAmountComponent.setScopeChangeHandler(PlanAmountChangeHandler(this))
        componentList.add(primAmountComponent as FormComponentAdapter<Any>)

        // The start date shows the build-time date, with the today label passed in. It is set once
        // and only unhidden later, never reformatted.
        val startDate = ComponentSimpleWithValue(TAG_START_DATE)
        startDate.setValue(StringPair(getString(R.string.kep_sigorta_4),
                                      AmountFormatter2.formatDateWithLabel(context, Date(), true, R.string.today, R.string.date_2)))
        startDate.setHidden(true)
        componentList.add(startDate as FormComponentAdapter<Any>)

        val detailLink = ComponentTextView(TAG_PACKAGE_DETAIL_LINK,
                                           getString(R.string.kep_sigorta_24))
        detailLink.setClickable(true)
        detailLink.setHidden(true)
        detailLink.setUnderline(true)
        detailLink.setHasVerticalPadding(true)
        detailLink.setTextColor(R.color.colorBlue)
        detailLink.setLinkClickListener(InfoLinkClickHandler())
        componentList.add(detailLink as FormComponentAdapter<Any>)
        componentList.addComponentSeparator(false)

        // The installment title and dropdown share one handler instance and both start hidden.
        val installmentHandler = InsuranceFormScopeChangeHandler()
        val installmentTitle = componentList.addSectionTitle(getString(R.string.kep_sigorta_32),
                                                             TAG_INSTALLMENT_TITLE)
        installmentTitle.setHidden(true)
        installmentTitle.setScopeChangeHandler(installmentHandler)

        // The dropdown preselects option 0 and selects it as the default, so an installment value
        // can exist before the user touches the dropdown. Its provider is keyed by the literal
        // "HomeContentInsurance".
        val installmentDrop = ComponentDropSide<SelectedItemModel>(TAG_INSTALLMENT,
                                                getString(R.string.kep_sigorta_32),
                                                getString(R.string.insurance_hc_installment_hint),
                                                PackageDropProvider("HomeContentInsurance"))
        installmentDrop.setInputValidator(ValidatorNotNull())
        installmentDrop.setSelectedOptionIndex(0)
        installmentDrop.setDefaultSelectItemAtSelectedIndex(true)
        installmentDrop.setHidden(true)
        installmentDrop.setScopeChangeHandler(installmentHandler)
        componentList.add(installmentDrop as FormComponentAdapter<Any>)

        // The renewal checkbox starts unchecked; on submit its value is cast to Boolean and stored
        // in isRefresh.
        componentList.add(ComponentCheckbox(TAG_REFRESH_CHECKBOX,
                                            getString(R.string.kep_sigorta_20),
                                            false) as FormComponentAdapter<Any>)
        val iStamp = ComponentTextView(TAG_REFRESH_TEXT,
                                       getString(R.string.kep_sigorta_21))
        iStamp.setLeftIconRes(R.drawable.error)
        iStamp.setTextSize(14f)
        iStamp.setTextTypeFace(R.string.info_typeface)
        iStamp.setTextColor(R.color.gray)
        iStamp.setHasVerticalPadding(false)
        componentList.add(iStamp as FormComponentAdapter<Any>)

        // The first step gets no previous button, only continue. The cast relies on ComponentList
        // being a LinkedList of adapters.
        return FormFragment.newInstance(TAG_INPUT_FORM,
                                        componentList as LinkedList<FormComponentAdapter<Any>>,
                                        null,
                                        FormFragment.SectionButton.continueButton()
        )
    }

    override fun onReady() {

    }

    /**
     * Rescans every component on each scope change. A null value skips that tag and leaves the
     * field it feeds unchanged, so an earlier choice survives a cleared component. For example, if
     * the address and installment are already set and the user picks a package, planCode is filled
     * and a premium request goes out. Any later change with all three set sends another request.
     */
    override fun onComponentScopeChange() {
        for (item in componentList) {
            when (item.tag) {
                TAG_RISK_ADDRESS -> {
                    if (item.value == null) continue
                    uavtAddressCode = (item.value as InsuranceRiskAddresModel).addressCode
                }

                TAG_PACKAGE -> {
                    if (item.value == null) continue
                    planCode = (item.value as PackageSelectionModel).packageModel.planCode
                }
                TAG_INSTALLMENT -> {
                    if (item.value == null) continue
                    installment = item.value as SelectedItemModel
                }
            }
        }

        // The premium is only requested once plan, installment and address are all chosen
        if (this.planCode != "" && installment.key != "" && uavtAddressCode != "") {
            InsuranceApi().getHomeContentInsurancePrimAmount(this.planCode,
                                                             uavtAddressCode,
                                                             installment.key,
                                                             this)
        }
    }

    /**
     * Stores the premium, offer number and revised number, overwriting any earlier response, so a
     * later confirm sends the latest offer. It then fills in and reveals the rows that depend on
     * the premium.
     */
    override fun onHomeContentPrimAmount(result: GetHomeContentInsurancePrimAmountResponse) {
        this.primAmount = result.primAmount
        this.offerNumber = result.offerNumber
        this.revisedNumber = result.revisedNumber
        for (componentAdapter in componentList) {
            // Components are split by type. Premium and start date are simple-with-value
            // components; among the others, only the detail link tag is acted on.
            if (componentAdapter is ComponentSimpleWithValue) {
                when (componentAdapter.tag) {
                    TAG_PRIM_AMOUNT -> {
                        componentAdapter.setValue(
                            StringPair(getString(R.string.insurance_6),
                                       AmountFormatter2.formatAmountWithDecimals(result.primAmount, 2)
                                      )
                                                 )
                        componentAdapter.setHidden(false)
                    }
                    TAG_START_DATE -> {
                        componentAdapter.setHidden(false)
                    }
                }
            } else {
                when (componentAdapter.tag) {
                    TAG_PACKAGE_DETAIL_LINK -> {
                        componentAdapter.setHidden(false)
                    }
                }
            }

        }
    }

    /**
     * Compares the step name with equals on a nullable string, so a null step matches neither
     * branch and nothing is sent.
     */
    override fun onStepSubmit(step: String?,
                              components: LinkedList<FormComponentAdapter<Any>>,
                              requestTag: Bundle?) {
        if (step.equals(TAG_INPUT_FORM)) {
            for (component in components) {
                when (component.tag) {
                    // Either card or account may come back null. The confirm summary checks the
                    // card first, so a card takes precedence when both are set.
                    TAG_PRODUCT_SELECTION -> {
                        component as ComponentProductSelection
                        cardModel = component.value.card
                        accountListItem = component.value.account
                    }
                    TAG_INSTALLMENT -> {
                        if (component.value == null) continue
                        installment = component.value as SelectedItemModel
                    }
                    TAG_REFRESH_CHECKBOX -> {
                        isRefresh = component.value as Boolean
                    }
                    // Casts without a null check; the address dropdown carries ValidatorNotNull.
                    TAG_RISK_ADDRESS -> {
                        uavtAddressCode = (component.value as InsuranceRiskAddresModel).addressCode
                    }
                }
                // Detaches every submitted component, whatever its tag, from its scope's change
                // listener once its value has been read.
                component.getComponentScope().removeComponentScopeChangeListener(component)
            }

            // planCode is not read here; it comes from the last scope-change scan. The offer and
            // revised numbers come from the last premium response, or 0 if none arrived.
            InsuranceApi().confirmHomecontentInsurance(installment.key,
                                                       offerNumber,
                                                       accountListItem?.account,
                                                       cardModel?.card,
                                                       planCode,
                                                       uavtAddressCode,
                                                       isRefresh,
                                                       revisedNumber,
                                                       this)
        } else if (step.equals(TAG_CONFIRM)) {
            // The confirm step executes with the id stored by onHomeContentConfirmed.
            InsuranceApi().executeHomecontentInsurance(transactionId, this)
        }
    }

    override fun onStepCancel(step: String?) {
    }

    /**
     * Builds the confirm step in a local list that shadows the field, so the input-step components
     * stay as they were for the previous button. The payment row shows the card if one is set,
     * otherwise the account.
     */
    override fun onHomeContentConfirmed(result: ConfirmHomeContentInsuranceResponse) {
        transactionId = result.transactionID
        trackAdobeConfirmState()
        val componentList = ComponentList()
        if (cardModel != null) {
            // The stored card number is decrypted, all whitespace is removed, and the result is
            // masked. For example, "1234 5678 9012 3456" becomes "1234567890123456" before
            // masking.
            componentList.addSimple(R.string.payments_161,
                                    getString(R.string.payments_161),
                                    AmountFormatter2.maskCardNumber16(
                                        INGApplication.getInstance().crypt.decrypt(cardModel?.card?.cardNumber).replace(Regex("\\s+"), "")))
        } else if (accountListItem != null) {
            componentList.addSimple(R.string.payments_191,
                                    getString(R.string.payments_191),
                                    AmountFormatter2.formatFullAccount(accountListItem?.account))
        }
        componentList.addSimple(R.string.kep_sigorta_9,
                                getString(R.string.kep_sigorta_9),
                                AmountFormatter2.formatAmountWithDecimals(result.primAmount, 2)
                               )
        // The installment count and installment amount rows appear only for card payment.
        if (cardModel != null) {
            componentList.addSimple(R.string.insurance_8,
                                    getString(R.string.insurance_8),
                                    installment.value.toString())
            componentList.addSimple(R.string.money_transfers_70,
                                    getString(R.string.money_transfers_70),
                                    AmountFormatter2.formatAmountWithDecimals(result.installmentAmount, 2)
                                   )
        }
        componentList.addSimple(R.string.kep_sigorta_1,
                                getString(R.string.kep_sigorta_1),
                                result.insuranceCompanyName)
        // Shows the renewal choice from the input step as one of two labels.
        componentList.addSimple(R.string.insurance_21,
                                getString(R.string.insurance_21),
                                if (isRefresh) getString(R.string.insurance_hc_renewal_yes) else getString(
                                    R.string.insurance_12)
                               )

        // Each contract checkbox gets a handler keyed by the offer number and a document type
        // string, used for both checkbox and link clicks. ValidatorTrue requires each box to be
        // checked. Only the information contract also gets a scope change handler.
        val infoContractHandler = InfoContractClickHandler(context,
                                                           offerNumber.toLong(),
                                                           TAG_INFO_CONTRACT_HC,
                                                           "DigitalInformationForm")
        val infoContract = ComponentCheckbox(TAG_INFO_CONTRACT_HC,
                                             getString(R.string.insurance_hc_info_contract),
                                             false)
        infoContract.setCheckboxClickListener(infoContractHandler)
        infoContract.setLinkClickListener(infoContractHandler)
        infoContract.setScopeChangeHandler(InsuranceFormScopeChangeHandler())
        infoContract.setInputValidator(ValidatorTrue())
        componentList.add(infoContract as FormComponentAdapter<Any>)

        val sellingContractHandler = InfoContractClickHandler(context,
                                                              offerNumber.toLong(),
                                                              TAG_SELLING_CONTRACT_HC,
                                                              "OnlineSellingContract")
        val sellingContract = ComponentCheckbox(TAG_SELLING_CONTRACT_HC,
                                                getString(R.string.insurance_hc_selling_contract),
                                                false)
        sellingContract.setCheckboxClickListener(sellingContractHandler)
        sellingContract.setLinkClickListener(sellingContractHandler)
        sellingContract.setInputValidator(ValidatorTrue())
        componentList.add(sellingContract as FormComponentAdapter<Any>)

        // The overdraft notice is added only when the response sets its flag, using the message
        // the response supplies.
        if (result.overdraftFlag) {
            componentList.add(ComponentKmhView(result.overdraftMessage) as FormComponentAdapter<Any>)
        }

        // Opens the confirm step with previous and confirm buttons; submitting it reaches the
        // confirm branch of onStepSubmit.
        formView.openStep(TAG_CONFIRM,
                          FormFragment.newInstance(TAG_CONFIRM,
                                                   componentList as LinkedList<FormComponentAdapter<Any>>,
                                                   FormFragment.SectionButton.previousButton(),
                                                   FormFragment.SectionButton.confirmButton()
                                                  ) as BaseFragment
        )

    }

    /**
     * Picks the success page content from one of three cases. A receipt takes precedence over an
     * approval id, and neither gives the plain done message.
     */
    override fun onHomeContentExecuted(result: ExecuteHomeContentInsuranceResponse) {
        trackAdobeSuccessState()
        val stepAction = SteppedFormConfig.Launcher.createTile(context)
        val activityAction = ActivityLaunchAction(context.getString(R.string.success_home),
                                                  DashboardActivity::class.java
                                                 )
        val additionalActions = LinkedList<SuccessAction>()
        // The insurance receipt action is added in every case, using the offer number and the
        // returned policy number.
        additionalActions.add(InsuranceReceiptSuccessAction(offerNumber.toLong(),
                                                            TransactionType.InsurancePayment,
                                                            result.policyNumber,
                                                            "HomeContentInsurance"))
        // Defaults to the success animation; only the approval case switches it.
        var imageId = R.raw.success_animation
        val info: String?
        val receiptString: String?
        val registerString: String?
        val receiptTitle: String?
        val receiptMessage: String?
        if (result.receipt != null) {
            info = context.getString(R.string.insurance_hc_success_info)
            receiptTitle = context.getString(R.string.insurance_hc_policy_number)
            receiptMessage = result.policyNumber
            // Within the receipt case, the receipt action and receipt number are shown only when
            // payment came from an account and no card was selected.
            if (accountListItem != null && cardModel == null) {
                additionalActions.add(ReceiptSuccessAction(result.receipt,
                                                           TransactionType.InsuranceHomeContentTransaction,
                                                           null))
                receiptString = context.getString(R.string.success_receipt_no)
                registerString = result.receipt.registerString
            } else {
                receiptString = null
                registerString = null
            }
        } else if (result.approvalID > 0) {
            info = getString(R.string.success_approval_title)
            receiptString = getString(R.string.success_approval_no)
            registerString = result.approvalID.toString()
            additionalActions.add(ApprovalUsersSuccessAction(result.approvalID.toLong()))
            receiptTitle = null
            receiptMessage = null
            imageId = R.raw.approval_animation
        } else {
            info = getString(R.string.success_done_title)
            receiptString = ""
            receiptTitle = null
            receiptMessage = null
            registerString = ""
        }


        val message = SuccessPageInfo(info,
                                      receiptString,
                                      registerString,
                                      receiptTitle,
                                      receiptMessage
                                     )
        val params = SuccessPageModel.Builder()
            .title(context.getString(R.string.insurance_hc_success_title))
            .isPrimaryHtml(false)
            .info(message)
            .gifId(imageId)
            .build()


        // Launches the success activity with the tile and dashboard actions and the additional
        // actions gathered above; the context is cast to Activity.
        SuccessActivity.launchWithButtons(context as Activity, params, stepAction,
                                          activityAction, null, additionalActions, true,
                                          TransactionType.InsuranceHomeContentTransaction, true)
    }

    /**
     * Tags identify components across form building, scope-change scans and submit handling.
     * TAG_INPUT_FORM and TAG_CONFIRM also name the two steps compared in onStepSubmit.
     */
    companion object {
        private const val TAG_TITLE_RISK_ADDRESS = "tag_risk_addres_title"
        private const val TAG_TEXT_RISK_ADDRESS_FORWARD_MESSAGE = "tag_risk_address_message"
        private const val TAG_RISK_ADDRESS = "tag_risk_address"
        private const val TAG_REFRESH_CHECKBOX = "tag_refresh_checkbox"
        private const val TAG_REFRESH_TEXT = "tag_refresh_text"
        private const val TAG_INPUT_FORM = "tag_input_form"
        private const val TAG_PACKAGE = "tag_package"
        private const val TAG_PRODUCT_SELECTION = "tag_product_selection"
        private const val TAG_PACKAGE_DETAIL_LINK = "tag_package_detail_link"
        private const val TAG_START_DATE = "tag_start_date"
        private const val TAG_INSTALLMENT = "tag_installment"
        private const val TAG_PRIM_AMOUNT = "tag_prim_amount"
        private const val TAG_INFO_CONTRACT_HC = "tag_info_contract_hc"
        private const val TAG_SELLING_CONTRACT_HC = "tag_selling_contract_hc"
        private const val TAG_CONFIRM = "tag_confirm"
        private const val TAG_INSTALLMENT_TITLE = "tag_installment_title"
    }
}
