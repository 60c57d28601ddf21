/*
 * Builds a one-step form of explanatory text and two checkboxes from offer values restored in
 * onCreate, sends the campaign id to the Unica service on submit, and opens a success page.
 * onCreate must fill the offer fields before onReady builds the components and opens the step.
 * onStepSubmit and onStepCancel handle the step's two buttons. The response goes through a
 * CompositionResponseListener, and onComposition, this class's CompositionCallback, launches
 * SuccessActivity. onActivityResult updates the two checkboxes when a result arrives under
 * termARequestCode or termBRequestCode.
 */
package com.dorvevel.ingmobil.activity.investments.fund

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse
import com.dorvevel.networking.model.request.unica.UnicaFundBundledCreateRequest
import com.dorvevel.networking.model.response.CompositionResponse

import retrofit2.Callback

import java.util.HashMap
import java.util.LinkedList

import unnamed.ActivityLaunchAction
import unnamed.CompositionResponseListener
import unnamed.ContractClickHandler
import unnamed.SuccessAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.UnicaServiceHolder

class FundBundlePresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), UnicaServiceHolder.CompositionCallback {
    companion object {
        /**
         * Key under which onCreate looks for the serialized offer map in the saved state bundle.
         */
        val extraFillFormData = "EXTRA_FILL_FORM_DATA"
        val requestCode = 3588
        /**
         * Request codes that onActivityResult matches: 7647 updates termACheckbox and 7648 updates
         * termBCheckbox.
         */
        val termARequestCode = 7647
        val termBRequestCode = 7648

        /**
         * Keys of the offer map, written by createInteractionExtra and read back by onCreate, so
         * both sides must use these same constants.
         */
        val campaignDefinitionIdKey = "unica_campaign_definition_id"
        val accountNameKey = "unica_account_name"
        val accountBalanceKey = "unica_account_balance"
        val riskLevelPercentageKey = "unica_risk_level_percentage"
        val receiveAccountBalanceKey = "unica_receive_account_balance"

        /** The offer's values under the keys onCreate reads them by (missing member, written from UnicaOfferRouter, its caller). */
        fun createInteractionExtra(campaignDefinitionId: String?, accountName: String?, accountBalance: String?, riskLevelPercentage: String?, receiveAccountBalance: String?): HashMap<String, Any?> =
                hashMapOf(campaignDefinitionIdKey to campaignDefinitionId, accountNameKey to accountName, accountBalanceKey to accountBalance,
                        riskLevelPercentageKey to riskLevelPercentage, receiveAccountBalanceKey to receiveAccountBalance)
    }

    /**
     * Offer map restored in onCreate; it stays null when the saved bundle lacks extraFillFormData.
     */
    private var fillFormData: HashMap<String, Any>? = null
    /**
     * Supplies the unicaService that onStepSubmit calls.
     */
    private val requester = UnicaServiceHolder()

    override fun getTitle(): String =
        this.getString(R.string.fund_bundle_5)

    /**
     * Offer values read in onCreate and used by onReady and onStepSubmit. They must be set before
     * either runs, and onCreate sets them only when the saved bundle carries the map.
     */
    private lateinit var mCampaignDefinitionId: String
    private lateinit var mAccountName: String
    private lateinit var mAccountBalance: String
    private lateinit var mRiskLevelPercentage: String
    private lateinit var mReceiveAccountBalance: String
    /**
     * Kept so onActivityResult can change their value after the form is built; they are null until
     * onReady runs, so the safe calls skip any result that arrives earlier.
     */
    private var termACheckbox: ComponentCheckbox? = null
    private var termBCheckbox: ComponentCheckbox? = null

    override fun onCreate(context: Context?, savedInstanceState: Bundle?) {
        super.onCreate(context, savedInstanceState)

        // super.onCreate runs first, then the offer values are taken from the restored map.
        if (savedInstanceState != null && savedInstanceState.containsKey(extraFillFormData)) {
            fillFormData = savedInstanceState.getSerializable(extraFillFormData) as HashMap<String, Any>

            // Each entry must be a non-null String, because the cast fails on a missing key or a
            // null value.
            mCampaignDefinitionId = fillFormData?.get(campaignDefinitionIdKey) as String
            mAccountName = fillFormData?.get(accountNameKey) as String
            mAccountBalance = fillFormData?.get(accountBalanceKey) as String
            mRiskLevelPercentage = fillFormData?.get(riskLevelPercentageKey) as String
            mReceiveAccountBalance = fillFormData?.get(receiveAccountBalanceKey) as String
        }
    }

    override fun onReady() {
        val components = ComponentList()

        components.add(ComponentSpaceSeparator(24f).apply { setShouldDrawSeparator(false) })

        components.add(ComponentTextView(this.getString(R.string.label_my_funds_explanation), 18f, R.font.opensans_regular, R.color.form_text).apply { setShouldDrawSeparator(false) })

        components.addComponentSeparator(false)

        // Every {accountName} and {riskLevelPercentage} in the template is replaced. For example,
        // with mAccountName "Fund A" and mRiskLevelPercentage "40", "{accountName} at
        // {riskLevelPercentage}%" becomes "Fund A at 40%". A placeholder absent from the template
        // leaves the text unchanged.
        components.add(ComponentTextView("tagComponentText1",
                this.getString(R.string.fund_bundle_9_and)
                        .replace("{accountName}", mAccountName)
                        .replace("{riskLevelPercentage}", mRiskLevelPercentage)).apply { setShouldDrawSeparator(false) })

        components.addComponentSeparator(false)

        // Same substitution with three placeholders, each filled from the field of the matching
        // name.
        components.add(ComponentTextView("tagComponentText2",
                this.getString(R.string.fund_bundle_10_and)
                        .replace("{accountName}", mAccountName)
                        .replace("{accountBalance}", mAccountBalance)
                        .replace("{receiveAccountBalance}", mReceiveAccountBalance))
                .apply {
                    setTextTypeFace(R.font.opensans_regular)
                    setShouldDrawSeparator(false)
                })

        components.addComponentSeparator(true)

        // One handler serves both the checkbox and its link
        val termAHandler = ContractClickHandler(context, "term_a")
        // Both checkboxes start unchecked and carry a ValidatorTrue. Their keys term_a and term_b
        // are also the keys given to their handlers.
        termACheckbox = ComponentCheckbox("term_a", this.getString(R.string.label_confirmation_to_bundle_of_your_funds_1),
                false).apply {
                    setCheckboxClickListener(termAHandler)
                    setLinkClickListener(termAHandler)
                    setInputValidator(ValidatorTrue())
                }

        val termBHandler = ContractClickHandler(context, "term_b")
        termBCheckbox = ComponentCheckbox("term_b", this.getString(R.string.label_confirmation_to_bundle_of_your_funds_3),
                false).apply {
                    setCheckboxClickListener(termBHandler)
                    setLinkClickListener(termBHandler)
                    setInputValidator(ValidatorTrue())
                }

        // The checkboxes sit between the separator added with true and a closing separator added
        // with false.
        components.add(termACheckbox!!)
        components.add(termBCheckbox!!)

        components.addComponentSeparator(false)

        // The key tagFundBundleForm names both the step and its fragment. The two section buttons
        // use the complete and cancel labels.
        this.formView.openStep("tagFundBundleForm",
                FormFragment.newInstance("tagFundBundleForm",
                        components,
                        FormFragment.SectionButton(R.string.action_complete, false),
                        FormFragment.SectionButton(R.string.action_cancel, false)))
    }

    override fun onComposition() {
        // This later-action button, which opens DashboardActivity, is the only button passed to
        // the success page; actions stays empty.
        val action = ActivityLaunchAction(this.context.getString(R.string.action_doit_later), DashboardActivity::class.java)

        val actions = LinkedList<SuccessAction>()

        val info = SuccessPageInfo(getString(R.string.label_complete_bundle_of_your_funds), null, null, null)

        val success = SuccessPageModel.Builder()
                .isPrimaryHtml(false)
                .info(info)
                .gifId(R.raw.gif_success)
                .build()

        // The context is cast to Activity here, so the presenter must be hosted by one.
        SuccessActivity.launchWithButtons(context as Activity?, success, null, action, null, actions, true, null, true)
    }

    /**
     * Only the campaign id goes into the request; collectedData and extraData are not read.
     */
    override fun onStepSubmit(key: String?, collectedData: LinkedList<FormComponentAdapter<Any>>, extraData: Bundle?) {
        val campaignDefinitionId = mCampaignDefinitionId
        val callback = CompositionResponseListener(this, this)

        // Runs before the call is queued; enqueue returns at once and the listener handles the
        // response later.
        this.onBeforeRequest()

        val request = UnicaFundBundledCreateRequest()
        request.campaignDefinitionID = campaignDefinitionId

        // The listener is cast to the Retrofit Callback type that this call expects.
        requester.unicaService.unicaFundBundledCreateForm(request).enqueue(callback as Callback<CompositionResponse<EmptyResponse>>)
    }

    /**
     * Closes the host Activity without sending a request, so the context must be an Activity.
     */
    override fun onStepCancel(key: String?) {
        (this.context as Activity).finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_OK checks the matching checkbox and RESULT_CANCELED unchecks it. Any other
        // combination of request and result code leaves both checkboxes unchanged.
        if (requestCode == termARequestCode && resultCode == Activity.RESULT_OK) {
            termACheckbox?.setValue(true)
        } else if (requestCode == termARequestCode && resultCode == Activity.RESULT_CANCELED) {
            termACheckbox?.setValue(false)
        } else if (requestCode == termBRequestCode && resultCode == Activity.RESULT_OK) {
            termBCheckbox?.setValue(true)
        } else if (requestCode == termBRequestCode && resultCode == Activity.RESULT_CANCELED) {
            termBCheckbox?.setValue(false)
        }
    }

    override fun getOptionsMenuResourceId(): Int {
        return R.menu.toolbar_dark_customer_service
    }

    override fun getInfoCodeEnum(): InfoCodeEnum {
        return InfoCodeEnum.FunBundled_Create
    }
}
