/*
 * Shows the settings screen for an active orange extra program as a one-step form inside
 * NSteppedFormActivity, and handles cancelling the program. createIntent packs a
 * CheckOrangeExtraActivationResponse into the intent, and onCreate reads it back. onReady then
 * loads the rules, and buildSettingsItems turns the response and the rules into the toggle, the
 * interest text and the conditional rows, then opens the step. Submitting the form, or finishing
 * the deactivate, confirm and execute request chain that ends in onDone, leads to
 * showCancelSuccess, which opens the success screen.
 */
package com.dorvevel.ingmobil.activity.turuncu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSettingsItem
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentToggleButton
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.OaRuleModel
import com.dorvevel.networking.model.common.OaRuleType
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.turuncu_extra.CheckOrangeExtraActivationResponse
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmOrangeExtraActivationResponse
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraPaymentCategoryResponse

import java.io.Serializable
import java.util.LinkedList

import unnamed.ActivityLaunchAction
import unnamed.AmountFormatter2
import unnamed.DoneCallback
import unnamed.OaRulePresenter
import unnamed.OrangeExtraRequests
import unnamed.OrangeExtraSettingsItem
import unnamed.StringUtils
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.createIntent

class OrangeExtraSettingsPresenter(view: NSteppedFormView) : NSteppedFormPresenter(view),
    DoneCallback,
    OrangeExtraRequests.PaymentCategoryListener,
    OaRulePresenter.LoadCallback {
    /**
     * Set once in onCreate; every row and listener built in buildSettingsItems reads its flags and
     * amounts, so onCreate must run before it.
     */
    private lateinit var activationResponse: CheckOrangeExtraActivationResponse
    /**
     * Written only in buildSettingsItems, when no loaded rule matches the response's rule type;
     * otherwise it keeps its previous value, which starts as null.
     */
    private var ruleType: OaRuleType? = null
    /**
     * Kept from onCreate for string lookups, and cast to Activity in showCancelSuccess, so the
     * presenter must be created with an Activity context.
     */
    private lateinit var context2: Context

    override fun getTitle(): String {
        return getString(R.string.orange_extra_20)
    }

    override fun onCreate(context: Context, arguments: Bundle?) {
        super.onCreate(context, arguments)
        this.context2 = context
        // If arguments is null or the key is missing, the null result fails the cast to the
        // non-null type and throws, so callers should build the intent with createIntent.
        activationResponse = arguments?.getSerializable(ACTIVATION_RESPONSE) as CheckOrangeExtraActivationResponse
    }

    override fun onReady() {
        // The form is not opened here; the step only appears once rule loading reports back with
        // this presenter as the callback.
        OaRulePresenter().loadRules(this)
    }

    override fun onStepSubmit(formTag: String?, stepData: LinkedList<FormComponentAdapter<Any>>?, stepArgs: Bundle?) {
        // Only the settings form opened in buildSettingsItems carries this tag, so submitting it
        // goes straight to the cancel success screen without calling the network.
        if (StringUtils.equals(formTag, FORM_TAG)) {
            showCancelSuccess()
        }
    }

    override fun buildSettingsItems(rules: List<OaRuleModel>?) {
        trackAdobeState("turuncu_ekstra_settings")
        val itemsList = ComponentList()

        itemsList.addSectionTitle(getString(R.string.orange_extra_50), SECTION_TAG).setShouldDrawSeparator(false)

        val toggle = ComponentToggleButton(TOGGLE_TAG).also {
            it.setShouldDrawSeparator(false)
            // The state is the inverse of the activation flag: an activated program (true) gives
            // changeState(false).
            it.changeState(!activationResponse.isOrangeExtraActivated)
            // Only the toggle's listener receives this presenter, which is a DoneCallback, as its
            // first argument; every row below passes null, so the deactivation chain starting in
            // onDone2 is reachable through the toggle.
            it.setToggleClickListener(
                OrangeExtraSettingsItem(
                    this,
                    currentRule = null,
                    interestRate = activationResponse.additionalInterestRate,
                    interestAmount = activationResponse.orangeExtraTargetAmount
                )
            )
        }
        itemsList.add(toggle)

        // The additional interest rate is formatted as a percent and inserted into the localized
        // template, shown on a highlighted text row.
        val interest =
            context2.getString(R.string.orange_extra_interest, AmountFormatter2.formatPercent(activationResponse.additionalInterestRate))
        itemsList.addText(interest).also {
            it.setLeftIconRes(R.drawable.ic_text_document)
            it.setBackgroundColor(R.color.ingDayInYellow)
        }

        itemsList.addComponentSeparator(false)
        itemsList.addSectionTitle(getString(R.string.orange_extra_51), SECTION_TAG).setShouldDrawSeparator(false)
        // The debit card row is offered only while the response reports no extra debit card.
        if (activationResponse.hasExtraDebitCard.not()) {
            itemsList.add(
                ComponentSettingsItem(
                    SETTINGS_ITEM_TAG,
                    getString(R.string.orange_extra_33),
                    getString(R.string.orange_extra_34)
                ).also {
                    it.setItemIconRes(R.drawable.ic_orange_debitcard)
                    it.setRowClickListener(
                        OrangeExtraSettingsItem(
                            null,
                            currentRule = null,
                            showCancelConfirm = true,
                            openAccountSelection = true,
                            interestRate = activationResponse.additionalInterestRate,
                            interestAmount = activationResponse.orangeExtraTargetAmount
                        )
                    )
                }
            )
        }
        // Inside this branch hasExtraDebitPlasticCard is true, so openAccountSelection is always
        // false and showToast always true for this lost or stolen row.
        if (activationResponse.hasExtraDebitPlasticCard) {
            itemsList.add(
                ComponentSettingsItem(
                    SETTINGS_ITEM_TAG,
                    getString(R.string.kayip_calinti_1),
                    getString(R.string.orange_extra_settings_lost_stolen)
                ).also {
                    it.setItemIconRes(R.drawable.ic_cards_plastickart)
                    it.setRowClickListener(
                        OrangeExtraSettingsItem(
                            null,
                            currentRule = null,
                            showCancelConfirm = true,
                            openAccountSelection = !activationResponse.hasExtraDebitPlasticCard,
                            showToast = activationResponse.hasExtraDebitPlasticCard,
                            interestRate = activationResponse.additionalInterestRate,
                            interestAmount = activationResponse.orangeExtraTargetAmount
                        )
                    )
                }
            )
        }

        // The row for opening a domestic account appears only when neither of the two domestic
        // account flags is set.
        if (!activationResponse.hasEOrangeDomesticAccount && !activationResponse.hasOrangeDomesticAccount) {
            itemsList.add(
                ComponentSettingsItem(
                    SETTINGS_ITEM_TAG,
                    getString(R.string.orange_extra_24),
                    getString(R.string.orange_extra_25)
                ).also {
                    it.setItemIconRes(R.drawable.ic_icon_openorangetl)
                    it.setRowClickListener(
                        OrangeExtraSettingsItem(
                            null,
                            currentRule = null,
                            showCancelConfirm = false,
                            interestRate = activationResponse.additionalInterestRate,
                            interestAmount = activationResponse.orangeExtraTargetAmount
                        )
                    )
                }
            )
        }
        // Scans every rule and keeps the last one whose type equals the response's type; a null or
        // empty list, or no match, leaves rule null.
        var rule: OaRuleModel? = null
        rules?.forEach {
            if (activationResponse.oARuleType == it.ruleType) {
                rule = it
            }
        }
        // Without a matching rule, the rule type from the activation response is passed on
        if (rule == null) {
            ruleType = activationResponse.oARuleType
        }
        // This row is always added and carries the matched rule or, when none matched, the rule
        // type taken from the response.
        itemsList.add(
            ComponentSettingsItem(
                SETTINGS_ITEM_TAG,
                getString(R.string.orange_extra_27),
                getString(R.string.orange_extra_28)
            ).also {
                it.setItemIconRes(R.drawable.new_coop_account_transfer_icon4)
                it.setRowClickListener(
                    OrangeExtraSettingsItem(
                        null,
                        currentRule = rule,
                        showCancelConfirm = true,
                        interestRate = activationResponse.additionalInterestRate,
                        interestAmount = activationResponse.orangeExtraTargetAmount,
                        ruleType = ruleType
                    )
                )
            }
        )

        // FORM_TAG is the tag that onStepSubmit checks before showing the cancel success.
        formView.openStep(
            FORM_TAG,
            FormFragment.newInstance(FORM_TAG, itemsList, null, null)
        )
    }

    override fun onDone2() {
        // The request is sent with false. Its confirmation arrives in onActivationConfirmed, which
        // executes it with the returned transactionId; onDone then shows the cancel success.
        OrangeExtraRequests.activateOrangeExtra(false, this)
    }

    override fun onActivationConfirmed(transactionSessionResponse: ConfirmOrangeExtraActivationResponse) {
        OrangeExtraRequests.executeOrangeExtraActivation(transactionSessionResponse.transactionId, this)
    }

    override fun onDone() {
        showCancelSuccess()
    }

    /**
     * Both the form submit and the completed request chain end here, so the success page looks the
     * same for either path.
     */
    private fun showCancelSuccess() {
        trackAdobeState("turuncu_ekstra_cancel_success")
        val info = context2.getString(R.string.orange_extra_cancel_success_info)
        // The dashboard button label is resolved through the base presenter's context, and the
        // button targets DashboardActivity.
        val button = ActivityLaunchAction(context.getString(R.string.dashboard), DashboardActivity::class.java)

        // Despite its name, builder already holds the built model: the title matches getTitle, the
        // info text is plain rather than HTML, and the success animation is shown.
        val builder = SuccessPageModel.Builder()
            .title(context2.getString(R.string.orange_extra_20))
            .isPrimaryHtml(false)
            .info(SuccessPageInfo(info, null, null, null))
            .gifId(R.raw.success)
            .build()
        // The cast throws a ClassCastException if the context passed to onCreate was not an
        // Activity.
        SuccessActivity.launchWithButtons(
            context2 as Activity,
            builder,
            null,
            button,
            null,
            LinkedList(),
            true,
            TransactionType.BetPayment,
            true
        )
    }

    /**
     * Ties this screen to the orange extra settings info code used by the base presenter.
     */
    override fun getInfoCodeEnum(): InfoCodeEnum = InfoCodeEnum.OrangeExtra_Settings

    override fun onPaymentCategoryLoaded(paymentCategoryResponse: GetOrangeExtraPaymentCategoryResponse) {
    }

    override fun onResult(rules: Any?) {
    }

    /**
     * The screen uses the simple help menu.
     */
    override fun getOptionsMenuResourceId(): Int {
        return R.menu.menu_simple_help
    }

    /**
     * Cancelling the single step needs no cleanup, since no request has started at that point.
     */
    override fun onStepCancel(formTag: String?) {
    }

    /**
     * The form, section, toggle and row tags identify components inside the single step; every
     * settings row shares one tag.
     */
    companion object {
        private val FORM_TAG = "tag_form_settings"
        private val SECTION_TAG = "tag_section_cancel_program"
        private val TOGGLE_TAG = "tag_toggle_button"
        private val SETTINGS_ITEM_TAG = "tag_settings_item"
        /**
         * Key shared by createIntent, which writes the response, and onCreate, which reads it.
         */
        private const val ACTIVATION_RESPONSE = "orange_extra_activation_response"

        /**
         * Builds the intent for NSteppedFormActivity with the activation response as a
         * Serializable extra, along with this presenter's class under presenterClass, so that
         * onCreate finds its argument.
         */
        fun createIntent(context: Context, activationResponse: CheckOrangeExtraActivationResponse): Intent {
            return context.createIntent(NSteppedFormActivity::class.java).apply {
                putExtra(ACTIVATION_RESPONSE, activationResponse as Serializable)
                putExtra("presenterClass", OrangeExtraSettingsPresenter::class.java as Serializable)
            }
        }
    }
}
