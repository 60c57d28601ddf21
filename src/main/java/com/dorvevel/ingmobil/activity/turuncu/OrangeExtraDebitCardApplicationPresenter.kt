/*
 * Runs a stepped form for applying for a debit card, optionally together with activating the
 * Orange Extra product. onCreate reads launch flags, and onReady starts an activation check. Its
 * result, onActivationChecked, may show an alert and then builds the first step from that
 * response. Submitting that step either activates with the card or asks for a confirmation; the
 * confirmation callback opens a summary step, and submitting it executes the application with the
 * stored transactionId. Both the activation and execution callbacks end by launching
 * SuccessActivity. The class fields carry state between these callbacks, so each callback relies
 * on the earlier ones having run.
 */
package com.dorvevel.ingmobil.activity.turuncu

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.activity.missing_stolen.MissingStolenCardListActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentNewAddressSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSwitch
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.cif.CIFAddress
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Card
import com.dorvevel.networking.model.common.CardListTransactionType
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.turuncu_extra.CheckOrangeExtraActivationResponse
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmDebitCardApplicationResponse

import java.util.LinkedList
import java.util.Locale

import unnamed.NewAddressSelectionHandler
import unnamed.OrangeExtraRequests
import unnamed.DebitCardAddressDataProvider
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.ActivityLaunchAction
import unnamed.OrangeAccountAction
import unnamed.BillPaymentSuccessAction
import unnamed.OrangeExtraSuccessAction
import unnamed.OaRuleSuccessAction
import unnamed.SuccessAction
import unnamed.AmountFormatter2

/**
 * Acts as the form presenter and as the listener for the activation check and debit card requests,
 * so it receives their responses through the callbacks below.
 */
class OrangeExtraDebitCardApplicationPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), OrangeExtraRequests.ActivationCheckListener, OrangeExtraRequests.DebitCardListener {

    /**
     * Set in onCreate. Any read before that, for example getTitle, throws because the property is
     * lateinit.
     */
    private lateinit var appContext: Context

    /**
     * Filled only when the first step is submitted, each from the component whose tag matches. A
     * component missing from the form leaves its field at its earlier value, which is null at
     * first.
     */
    private var account: Account? = null
    private var card: Card? = null
    private var address: CIFAddress? = null
    /**
     * Stays false unless the card settings switch is in the form, which happens only when the
     * response has no debit card.
     */
    private var cardSettingsEnabled = false

    /**
     * Chooses the request sent on the first step's submit and the label of its submit button.
     */
    private var fromOrangeExtraApplication = false
    /**
     * Used only to decide whether the success page after execution offers the Orange Extra action.
     */
    private var fromOrangeExtraApplicationSuccess = false
    /**
     * Stays 0 until onDebitCardConfirmed stores the server's value, which is then sent back on the
     * confirm step.
     */
    private var transactionId = 0

    /**
     * Set in onActivationChecked. Later code reads it with !!, so it assumes the check has
     * returned before any submit or activation callback.
     */
    private var activationResponse: CheckOrangeExtraActivationResponse? = null
    /**
     * Read in onOrangeExtraActivated, where true picks the same description and action as an
     * existing domestic account.
     */
    private var eOrangeAccountSuccess = false

    /**
     * Each flag is read only when its key is present, so a missing key leaves that flag at false.
     */
    override fun onCreate(context: Context, extras: Bundle) {
        super.onCreate(context, extras)

        appContext = context

        if (extras.containsKey(EXTRA_FROM_ORANGE_EXTRA_APPLICATION)) {
            fromOrangeExtraApplication = extras.getBoolean(EXTRA_FROM_ORANGE_EXTRA_APPLICATION)
        }
        if (extras.containsKey(EXTRA_FROM_ORANGE_EXTRA_APPLICATION_SUCCESS)) {
            fromOrangeExtraApplicationSuccess = extras.getBoolean(EXTRA_FROM_ORANGE_EXTRA_APPLICATION_SUCCESS)
        }
        if (extras.containsKey(EXTRA_E_ORANGE_ACCOUNT_SUCCESS)) {
            eOrangeAccountSuccess = extras.getBoolean(EXTRA_E_ORANGE_ACCOUNT_SUCCESS)
        }
    }

    override fun getTitle() = appContext.getString(R.string.main_turuncu_extra_form_title)

    /**
     * Only starts the activation check. No form step opens until onActivationChecked runs.
     */
    override fun onReady() {
        trackAdobeState("ing_bank_card_apply")

        OrangeExtraRequests.OrangeExtraChecker.checkOrangeExtraActivation(this)
    }

    /**
     * Demands only the High level for this flow.
     */
    override fun getAuthLevel(): Array<AuthLevelTypeEnum> {
        return arrayOf(AuthLevelTypeEnum.High)
    }

    override fun checkMasakAuth(): Boolean {
        return true
    }

    override fun getInfoCodeEnum() = InfoCodeEnum.Odemeler_Bahis_Odemeleri_Sorgu

    /**
     * Routes by step tag: the first step gathers values and sends a request, and the confirm step
     * executes. Any other tag does nothing.
     */
    override fun onStepSubmit(tag: String, components: LinkedList<FormComponentAdapter<*>>, bundle: Bundle?) {
        if (STEP_TAG_PAYMENT_BET_FORM == tag) {
            for (adapter in components) {
                // Components without a tag are skipped. The casts below rely on each tag being
                // attached to the component type created in onActivationChecked; a mismatch throws
                // ClassCastException.
                when (adapter.tag ?: continue) {
                    TAG_CARD_SELECTION -> {
                        val formValue = (adapter as ComponentProductSelection).value
                        card = formValue.card.card
                    }
                    TAG_ACCOUNT_SELECTION -> {
                        val formValue = (adapter as ComponentProductSelection).value
                        account = formValue.account.account
                    }
                    TAG_ADDRESS -> {
                        // Cast to a nullable type, so an empty selection stores null rather than
                        // throwing.
                        address = (adapter as ComponentDropSide<*>).value as CIFAddress?
                    }
                    TAG_CARD_SETTINGS -> {
                        cardSettingsEnabled = (adapter as ComponentSwitch).value
                    }
                }
            }
            // For example, with fromOrangeExtraApplication true, activation is requested with the
            // first argument true. Otherwise a confirmation is requested. In both cases
            // hasDebitCard is passed as null if no response was stored.
            if (fromOrangeExtraApplication) {
                OrangeExtraRequests.activateOrangeExtraWithDebitCard(true, cardSettingsEnabled, account, address, activationResponse?.hasDebitCard, card, this)
            } else {
                OrangeExtraRequests.confirmDebitCardApplication(account, address, cardSettingsEnabled, activationResponse?.hasDebitCard, card, this)
            }
        } else if (CONFIRM_STEP_TAG == tag) {
            // Uses the id kept by onDebitCardConfirmed, so this branch depends on that callback
            // having run first.
            OrangeExtraRequests.executeDebitCardApplication(transactionId, this)
        }
    }

    override fun onStepCancel(tag: String) {}

    /**
     * Builds the summary step from the values gathered on the first submit and keeps the response
     * id for execution.
     */
    override fun onDebitCardConfirmed(response: ConfirmDebitCardApplicationResponse) {
        trackAdobeState("ing_bank_card_confirm")

        val components = ComponentList()

        transactionId = response.transactionId

        // account
        if (account != null) {
            components.addSimple(R.string.credit_card_67,
                    appContext.getString(R.string.credit_card_67),
                    AmountFormatter2.formatFullAccount(account!!))
        }

        // address
        components.addSimple(R.string.paayi_confirm_address, appContext.getString(R.string.paayi_confirm_address), address.toString())

        // Build form fragment
        val formFragment = FormFragment.newInstance(
                CONFIRM_STEP_TAG,
                components,
                FormFragment.SectionButton.previousButton(),
                FormFragment.SectionButton.confirmButton())

        // The confirm button submits with CONFIRM_STEP_TAG, which leads onStepSubmit to execute
        // the application.
        formView.openStep(CONFIRM_STEP_TAG, formFragment)
    }

    override fun onDebitCardExecuted() {
        trackAdobeState("ing_bank_card_success")

        // The Orange Extra button is offered only when the flow was started from the application
        // or its success page. Otherwise null is passed and no such button is shown.
        val orangeExtraAction = if (fromOrangeExtraApplication || fromOrangeExtraApplicationSuccess) {
            val message = appContext.getString(R.string.orange_extra_main_title)

            OrangeExtraSuccessAction(message)
        } else {
            null
        }
        val dashboardAction = ActivityLaunchAction(appContext.getString(R.string.txt_close), DashboardActivity::class.java)
        // Passed to the success page empty, so no extra buttons are added beyond the two above.
        val actions = LinkedList<SuccessAction>()

        val message2 = SuccessPageInfo(appContext.getString(R.string.orange_extra_success_page_desc), null, null, null)

        val model = SuccessPageModel.Builder()
                .title(appContext.getString(R.string.main_turuncu_extra_form_title))
                .isPrimaryHtml(false)
                .info(message2)
                .gifId(R.raw.animation_check)
                .build()

        // Casts appContext to Activity, so onCreate must receive an Activity context.
        SuccessActivity.launchWithButtons(appContext as Activity, model, orangeExtraAction, dashboardAction, null, actions, true, TransactionType.BetPayment, true)
    }

    /**
     * Stores the response, may show one of two alerts, and then always builds the first step.
     */
    override fun onActivationChecked(response: CheckOrangeExtraActivationResponse) {
        this.activationResponse = response

        // If the response has an extra debit card but Orange Extra is not active, the user is
        // offered OrangeExtraActivity; cancelling finishes this screen.
        if (response.hasExtraDebitCard && !response.isOrangeExtraActivated) {
            alert(getString(R.string.promo_info_title),
                    getString(R.string.orange_extra_and_card_info_desc),
                    getString(R.string.txt_apply_now),
                    DialogInterface.OnClickListener { _, _ ->
                        context.startActivity(Intent(context, OrangeExtraActivity::class.java))
                        (context as BaseActivity).finish()
                    },
                    getString(R.string.txt_cancel),
                    DialogInterface.OnClickListener { _, _ -> (context as BaseActivity).finish() }, false)
        } else if (response.hasExtraDebitCard && response.isOrangeExtraActivated) {
            alert(getString(R.string.promo_info_title),
                    getString(R.string.orange_extra_exists_card_info_desc),
                    getString(R.string.txt_proceed),
                    DialogInterface.OnClickListener { _, _ -> (context as BaseActivity).finish() },
                    getString(R.string.card_close),
                    DialogInterface.OnClickListener { _, _ ->
                        context.startActivity(Intent(context, MissingStolenCardListActivity::class.java))
                        (context as BaseActivity).finish()
                    }, false)
        }

        // The layout depends on hasDebitCard. With false, it shows account selection, an account
        // warning, the address section and the card settings switch. With true, it shows card
        // selection, a card warning and the address section.
        val components = ComponentList()

        if (!activationResponse!!.hasDebitCard) {
            // account
            components.addSectionTitle(appContext.getString(R.string.orange_extra_41), TAG_SECTION_ACCOUNT)

            // Account selection gets its list for the ApplyOrangeExtraDebitCard transaction type.
            components.addProduct(TAG_ACCOUNT_SELECTION, TransactionType.ApplyOrangeExtraDebitCard)

            // Shown as a red warning line with an icon under the account selector.
            val accountWarningBaseComponent = ComponentTextView(TAG_INFO_ACCOUNT, appContext.getString(R.string.orange_extra_debit_card_missing_account_text))
            accountWarningBaseComponent.setTextSize(14f)
            accountWarningBaseComponent.setTextTypeFace(R.string.dax_compact_text_web)
            accountWarningBaseComponent.setTextColor(R.color.red)
            accountWarningBaseComponent.setBackgroundColor(R.color.white_smoke)
            accountWarningBaseComponent.setHasVerticalPadding(true)
            accountWarningBaseComponent.setLeftIconSize(22, 22)
            accountWarningBaseComponent.setLeftIconRes(R.drawable.ic_warning)
            components.add(accountWarningBaseComponent)

            components.addComponentSeparator(false, 12.toFloat())
        }

        if (activationResponse!!.hasDebitCard) {
            // card
            components.addSectionTitle(appContext.getString(R.string.orange_extra_78), TAG_SECTION_CARD)

            // Required by ValidatorNotNull, and its list is limited to active debit cards.
            val cardSelectionComponent = ComponentProductSelection(TAG_CARD_SELECTION)
            cardSelectionComponent.inputValidator = ValidatorNotNull()
            cardSelectionComponent.setCardListTransactionType(CardListTransactionType.OnlyActiveDebitCard)
            cardSelectionComponent.setArrowVisible(true)
            components.add(cardSelectionComponent)


            val cardWarningBaseComponent = ComponentTextView(TAG_INFO_CARD, appContext.getString(R.string.orange_extra_debit_card_missing_card_text))
            cardWarningBaseComponent.setTextSize(14f)
            cardWarningBaseComponent.setTextTypeFace(R.string.dax_compact_text_web)
            cardWarningBaseComponent.setTextColor(R.color.red)
            cardWarningBaseComponent.setBackgroundColor(R.color.white_smoke)
            cardWarningBaseComponent.setHasVerticalPadding(true)
            cardWarningBaseComponent.setLeftIconSize(22, 22)
            cardWarningBaseComponent.setLeftIconRes(R.drawable.ic_warning)
            components.add(cardWarningBaseComponent)


            components.addComponentSeparator(false, 12.toFloat())
        }

        // address
        components.addSectionTitle(appContext.getString(R.string.orange_extra_42), TAG_SECTION_ADDRESS)

        // One handler instance is given to both the address dropdown and the new address subform,
        // so the two components share it.
        val scopeChangeHandler = NewAddressSelectionHandler()

        // Address choices come from DebitCardAddressDataProvider, and ValidatorNotNull requires a
        // selection before submit.
        val addressSelectorComponent = ComponentDropSide<CIFAddress>(TAG_ADDRESS, appContext.getString(R.string.debit_card_selected_address), appContext.getString(R.string.address_list_desc), DebitCardAddressDataProvider())
        addressSelectorComponent.inputValidator = ValidatorNotNull()
        addressSelectorComponent.scopeChangeHandler = scopeChangeHandler
        addressSelectorComponent.setDefaultSelectItemAtSelectedIndex(true)
        components.add(addressSelectorComponent)

        val addressSubformComponent = ComponentNewAddressSelection(TAG_NEW_ADDRESS)
        addressSubformComponent.scopeChangeHandler = scopeChangeHandler
        components.add(addressSubformComponent)

        val addressHelperBaseComponent = ComponentTextView(TAG_INFO_ADDRESS, appContext.getString(R.string.orange_extra_debit_card_address_hint_text))
        addressHelperBaseComponent.setTextSize(14f)
        addressHelperBaseComponent.setTextTypeFace(R.string.dax_compact_text_web)
        addressHelperBaseComponent.setTextColor(R.color.red)
        addressHelperBaseComponent.setBackgroundColor(R.color.white_smoke)
        addressHelperBaseComponent.setHasVerticalPadding(true)
        addressHelperBaseComponent.setLeftIconSize(22, 22)
        addressHelperBaseComponent.setLeftIconRes(R.drawable.ic_warning)
        components.add(addressHelperBaseComponent)

        // add card settings components
        if (!activationResponse!!.hasDebitCard) {

            components.addComponentSeparator(false, 6.toFloat())


            components.addSectionTitle(appContext.getString(R.string.orange_extra_46), TAG_SECTION_CARD_SETTINGS)

            // The switch starts on, so cardSettingsEnabled is true at submit unless the user turns
            // it off.
            components.add(ComponentSwitch(TAG_CARD_SETTINGS, appContext.getString(R.string.paayi_form_card_settings_title), true))
        }

        // For example, with fromOrangeExtraApplication true, the label is
        // orange_extra_activate_now and the second argument is false. With false, the label is
        // txt_apply and the argument is true.
        val stringId = if (fromOrangeExtraApplication) R.string.orange_extra_activate_now else R.string.txt_apply
        val submitButton = FormFragment.SectionButton(stringId, fromOrangeExtraApplication.not())
        // Null is passed for the previous button, so the first step has no back button.
        val formFragment = FormFragment.newInstance(STEP_TAG_PAYMENT_BET_FORM, components, null, submitButton)

        formView.openStep(STEP_TAG_PAYMENT_BET_FORM, formFragment)
    }

    /**
     * Builds the success page after activation. Its text and actions depend on the stored response
     * and eOrangeAccountSuccess.
     */
    override fun onOrangeExtraActivated() {
        trackAdobeState("turuncu_ekstra_success")

        val message = getString(R.string.orange_extra_success_page_title)
        // If either domestic account flag or eOrangeAccountSuccess is true, a fixed description is
        // used. Otherwise additionalInterestRate is formatted as a percent into
        // orange_extra_73_and, using Locale.ENGLISH.
        val desc = when {
            activationResponse!!.hasOrangeDomesticAccount || activationResponse!!.hasEOrangeDomesticAccount || eOrangeAccountSuccess -> getString(R.string.orange_e_account_and_extra_success_desc)
            else -> String.format(Locale.ENGLISH, getString(R.string.orange_extra_73_and), AmountFormatter2.formatPercent(activationResponse!!.additionalInterestRate))
        }

        val orangeExtraAction = OrangeExtraSuccessAction()
        val dashboardAction = ActivityLaunchAction(getString(R.string.txt_close), DashboardActivity::class.java)
        val actions = LinkedList<SuccessAction>()

        // Under the same condition as the description, an OaRuleSuccessAction built from
        // oARuleType is added. Otherwise an OrangeAccountAction is added. BillPaymentSuccessAction
        // is always appended after either one.
        if (activationResponse!!.hasOrangeDomesticAccount || activationResponse!!.hasEOrangeDomesticAccount || eOrangeAccountSuccess) {
            actions.add(OaRuleSuccessAction(activationResponse!!.oARuleType))
        } else {
            actions.add(OrangeAccountAction())
        }

        actions.add(BillPaymentSuccessAction())

        val message2 = SuccessPageInfo(message, null, desc, null)

        val model = SuccessPageModel.Builder()
                .title(getString(R.string.orange_extra_main_title))
                .isPrimaryHtml(false)
                .info(message2)
                .gifId(R.raw.animation_check)
                .build()

        // Unlike onDebitCardExecuted, no transaction type is passed here.
        SuccessActivity.launchWithButtons(appContext as Activity, model, orangeExtraAction, dashboardAction, null, actions, true, null, true)

    }


    /**
     * Intent extra keys, step tags and component tags. The component tags must match between the
     * form built in onActivationChecked and the dispatch in onStepSubmit.
     */
    companion object {

        private const val EXTRA_FROM_ORANGE_EXTRA_APPLICATION = "EXTRA_FROM_ORANGE_EXTRA_APPLICATION"
        private const val EXTRA_FROM_ORANGE_EXTRA_APPLICATION_SUCCESS = "EXTRA_FROM_ORANGE_EXTRA_APPLICATION_SUCCESS"
        private const val EXTRA_E_ORANGE_ACCOUNT_SUCCESS = "EXTRA_E_ORANGE_ACCOUNT_SUCCESS"

        /**
         * The step tags decide which branch of onStepSubmit runs for each step.
         */
        private const val STEP_TAG_PAYMENT_BET_FORM = "tagPaymentBetForm"
        private const val CONFIRM_STEP_TAG = "confirmFragment"

        private const val TAG_SECTION_ACCOUNT = "tagSectionAccount"
        private const val TAG_ACCOUNT_SELECTION = "tagAccountSelection"
        private const val TAG_INFO_ACCOUNT = "infoAccount"
        private const val TAG_SECTION_CARD = "tagSectionCard"
        private const val TAG_CARD_SELECTION = "tagCardSelection"
        private const val TAG_INFO_CARD = "infoCard"
        private const val TAG_SECTION_ADDRESS = "tagSectionAddress"
        private const val TAG_ADDRESS = "tagAddress"
        private const val TAG_NEW_ADDRESS = "tagNewAddress"
        private const val TAG_INFO_ADDRESS = "infoAddress"
        private const val TAG_SECTION_CARD_SETTINGS = "tagSectionCardSettings"
        private const val TAG_CARD_SETTINGS = "tagCardSettings"
    }
}
