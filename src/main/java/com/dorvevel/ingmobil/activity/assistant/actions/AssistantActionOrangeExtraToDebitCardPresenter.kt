/*
 * Runs a stepped form that sets up an assistant rule moving money from a source account to the
 * debit card's main account. onCreate reads the rule and flags from the extras, and onReady starts
 * a chain of calls. The chain fetches the frame contract status, then the target amounts, then
 * builds the TAG_INPUT step. Submitting that step leads through the contract screen to a confirm
 * request, which opens TAG_CONFIRM. Submitting TAG_CONFIRM sends the execute request, and its
 * reply picks the success screen. The step components, transactionId and frameContractStatus are
 * fields shared across these callbacks, so each step depends on the ones before it.
 */
package com.dorvevel.ingmobil.activity.assistant.actions

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.google.gson.GsonBuilder
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.activity.my_page.card_settings.CardSettingsActivity
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraDebitCardApplicationPresenter
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAssistantRule
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.FrameContractStatus
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.OaComponentType
import com.dorvevel.networking.model.common.OaRuleModel
import com.dorvevel.networking.model.common.OaTransactionType
import com.dorvevel.networking.model.common.ResponseHeader
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraTargetAmountsResponse
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse
import com.dorvevel.networking.model.response.orange_assistant.ExecuteOrangeAssistantMoneyTransferRuleResponse
import java.io.Serializable
import java.util.Date
import java.util.LinkedList
import unnamed.AmountFormatter2
import unnamed.AssistantIntents
import unnamed.ActivityLaunchAction
import unnamed.CustomerFrameContractApi
import unnamed.CustomerFrameContractCallback
import unnamed.DateTypeAdapter
import unnamed.OaMoneyTransferRuleApi
import unnamed.OrangeAccountAction
import unnamed.OrangeExtraRequests
import unnamed.OrangeExtraSuccessAction
import unnamed.ProductSelectionStateHandler
import unnamed.SetFrameContractCallback
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel

/**
 * The presenter implements four callback interfaces and passes itself to every request, so each
 * response comes back into one of the override methods below.
 */
class AssistantActionOrangeExtraToDebitCardPresenter
(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), CustomerFrameContractCallback, SetFrameContractCallback,
        OrangeExtraRequests.TargetAmountsListener, OaMoneyTransferRuleApi.OwnMoneyTransferCallback
{

    // Set in onCreate and dereferenced with !! everywhere else, so onCreate must run first.
    // Dialogs and finish() cast it to BaseActivity, so the hosting context must be one.
    private var context:Context? = null
    // Filled only from the "param_rule" extra. If that extra is missing, onTargetAmountsLoaded
    // fails at its first ruleModel!!.
    private var ruleModel:OaRuleModel? = null

    // The form components are created in onTargetAmountsLoaded and stay null until then.
    // amountDropSide stays null when the rule hides the amount, and frameContractCheckbox stays
    // null unless the frame contract status is Required.
    private var fromProductSelection:ComponentProductSelection? = null
    private var toProductSelection:ComponentProductSelection? = null
    private var amountDropSide:ComponentDropSide<Amount>? = null
    private var frameContractCheckbox:ComponentCheckbox? = null

    // Stays 0 until onConfirmResponse stores the id from the confirm reply. The execute request in
    // onStepSubmit sends this id back.
    private var transactionId:Int = 0

    // Kept only so the same bundle can be forwarded to AssistantIntents.showSuccessScreen.
    private var extras:Bundle? = null

    private var targetAmountsResponse:GetOrangeExtraTargetAmountsResponse? = null

    private var fromOrangeExtraApplication = false
    private var pageActionType = AssistantIntents.OperationType.INSERT
    // Written by onCustomerFrameContract before the target amounts are requested, so the form
    // builder always reads the fetched status and never this default.
    private var frameContractStatus: FrameContractStatus = FrameContractStatus.Undefined

    override fun onCreate(context: Context, extras: Bundle) {
        this.context = context
        this.extras = extras
        // Each extra is optional. A missing key leaves the default: INSERT for the action type and
        // false for the flag.
        if(extras.containsKey("param_rule")){
            ruleModel  = extras.getSerializable("param_rule") as OaRuleModel
        }
        if(extras.containsKey("paramAssistantPageActionType")){
            pageActionType = extras.getSerializable("paramAssistantPageActionType") as AssistantIntents.OperationType
        }
        if(extras.containsKey("EXTRA_FROM_ORANGE_EXTRA_APPLICATION")){
            fromOrangeExtraApplication = extras.getBoolean("EXTRA_FROM_ORANGE_EXTRA_APPLICATION")
        }
    }

    override fun getTitle(): String {
        return context!!.getString(R.string.ing_asistan_7)
    }

    override fun onReady() {
        // First call of the load chain. Its reply arrives in onCustomerFrameContract, and errors
        // go to onResponseError.
        CustomerFrameContractApi().getFrameContractStatus(this)
    }

    override fun onCustomerFrameContract(response: GetCustomerFrameContractResponse) {

        frameContractStatus = response.status
        OrangeExtraRequests()
        // Requested only after the status is stored, so the checkbox decision in
        // onTargetAmountsLoaded sees the real status.
        OrangeExtraRequests.requestTargetAmounts(this)
    }

    override fun onTargetAmountsLoaded(response: CompositionResponse<GetOrangeExtraTargetAmountsResponse>) {
        trackAdobeState("assistant_smartaction_account_turuncu_ekstra_lowerlimit")
        // Stored before the header check, because the dialog handler for code 34936 reads the card
        // from this field.
        targetAmountsResponse = response.response

        val header: ResponseHeader = response.header

        // Response code 34936 shows a blocking dialog instead of the form. Confirm opens card
        // settings for the returned card and closes this screen; cancel only closes it. The return
        // skips the form build.
        when (header.responseCode){
            "34936" -> {
                (this.context as BaseActivity).createAlertDialog(context!!.getString(R.string.general_dialog_title_turuncu_ekstra_default), response.header!!.responseMessage, context!!.getString(R.string.general_dialog_confirm_button), DialogInterface.OnClickListener { di, i ->
                    val intent = Intent(context, CardSettingsActivity::class.java)
                    intent.putExtra("extraCard", targetAmountsResponse!!.card as Serializable)
                    context!!.startActivity(intent)
                    (this.context as BaseActivity).finish()

                }, context!!.getString(R.string.general_dialog_cancel_button), DialogInterface.OnClickListener { di, i ->
                    (this.context as BaseActivity).finish()
                }, false).show()
                return
            }
            else -> { }
        }



        val components = LinkedList<FormComponentAdapter<*>>()

        // The parameter entries are appended to the action entries, so the prefill loop below
        // walks both kinds of stored values in one pass.
        val actionList = ruleModel!!.actionList
        actionList.addAll(ruleModel!!.parameterList)

        // The first row shows the rule's "if" and "then" descriptions with no separator line.
        components.add(ComponentAssistantRule(ruleModel!!.ruleIfDescription, ruleModel!!.ruleThenDescription)
                .apply { this.setShouldDrawSeparator(false) })

        components.add(ComponentSpaceSeparator(12f)
                .apply { this.setShouldDrawSeparator(false) })

        components.add(ComponentSectionTitle("tag_section_title_from_account", context!!.getString(R.string.assistant_extra_eft_section_title_sending_money_from))
                .apply { this.setShouldDrawSeparator(false) })

        // The source list is filtered by the OrangeExtraSmartActionFromOrange transaction type and
        // requires a value. The prefill loop may change the filter to a stored one.
        fromProductSelection = ComponentProductSelection("tagFromAccount")
        fromProductSelection!!.setAccountListTransactionType(TransactionType.OrangeExtraSmartActionFromOrange)
        fromProductSelection!!.setInputValidator(ValidatorNotNull())
        fromProductSelection!!.setShouldDrawSeparator(false)
        fromProductSelection!!.setArrowVisible(true)
        fromProductSelection!!.setIconVisible(false)

        // In LINK_SMART_ACTION mode the source cannot be changed. The prefill loop may still set
        // its value from the rule or from the related rule.
        if (pageActionType == AssistantIntents.OperationType.LINK_SMART_ACTION) {
            fromProductSelection!!.setEditable(false)
        }
        components.add(fromProductSelection!!)

        components.add(ComponentSectionTitle("tag_section_title_to_account", context!!.getString(R.string.assistant_extra_eft_section_title_sending_money_to))
                .apply { this.setShouldDrawSeparator(false) })

        // The target is not editable and defaults to debitMainAccount from the target amounts
        // reply. A stored ToAccount value in the prefill loop overrides this default.
        toProductSelection = ComponentProductSelection("tagToAccount")
        toProductSelection!!.setAccountListTransactionType(TransactionType.IntraBankToOwnAccount)
        toProductSelection!!.setInputValidator(ValidatorNotNull())
        toProductSelection!!.setScopeChangeHandler(ProductSelectionStateHandler())
        toProductSelection!!.setArrowVisible(false)
        toProductSelection!!.setEditable(false)
        toProductSelection!!.setValue(ComponentProductSelection.ProductSelectionModel(targetAmountsResponse!!.debitMainAccount))

        components.add(toProductSelection!!)
        components.add(ComponentSpaceSeparator())

        // Offers the server's targetAmountList and preselects its first entry. An empty list would
        // throw here, because index 0 is read unconditionally.
        if(!ruleModel!!.isHideAmount) {
            amountDropSide = ComponentDropSide<Amount>("tag_amount",
                    context!!.getString(R.string.general_budget_value), targetAmountsResponse!!.targetAmountList,
                    context!!.getString(R.string.general_budget_value), 0, targetAmountsResponse!!.targetAmountList[0])

            components.add(amountDropSide!!)
        }

        var targetAmountExplanation =  context!!.getString(R.string.turuncuekstra_savingmoney_account_drop_info)

        components.add(ComponentTextView(targetAmountExplanation)
                .apply {

                    setTextSize(16f)
                    setTextTypeFace(R.string.open_sans_extra_bold)
                    setTextColor(R.color.blueish_grey)
                    setBackgroundColor(R.color.ice_blue_2)
                    setHasVerticalPadding(true)
                    setLeftIconSize(22, 22)
                    setLeftIconRes(R.drawable.ico_calendar_green)

                })

        // The checkbox appears only when the contract is Required. Identity comparison on an enum
        // constant behaves like equality here.
        if (FrameContractStatus.Required === frameContractStatus) {
            frameContractCheckbox = ComponentCheckbox("tag_frame_contract", context!!.getString(R.string.orange_extra_approval_message_for_frame_contract), false)
            // The link opens the customer frame contract screen. Its result comes back in
            // onActivityResult under REQUEST_CODE_FRAME_CONTRACT and sets the checkbox.
            frameContractCheckbox!!.setLinkClickListener (object: ComponentCheckbox.ClickHandler {
                override fun onClick(checkbox: ComponentCheckbox) {
                    val intent = Intent(context, ContractActivity::class.java)
                    intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT as Serializable)
                    formView.startActivityForResult(intent, REQUEST_CODE_FRAME_CONTRACT)
                }
            })

            frameContractCheckbox!!.setCheckboxClickListener(object: ComponentCheckbox.ClickHandler {
                override fun onClick(checkbox: ComponentCheckbox) {
                    // Tapping the box flips its value directly; reading the contract is not
                    // required first.
                    frameContractCheckbox!!.value = !frameContractCheckbox!!.value
                }
            })

            // ValidatorTrue keeps TAG_INPUT from submitting until the box is checked. So when the
            // contract is Required, submit always goes through setFrameContractStatus.
            frameContractCheckbox!!.setInputValidator(ValidatorTrue())
            components.add(frameContractCheckbox!!)
        }

        // Prefill the form from the values stored in the rule
        for (model in actionList) {
            // A new Gson with the Date adapter is built on every iteration. The adapter lets
            // stored values that contain dates parse.
            val builder = GsonBuilder()
            builder.registerTypeAdapter(Date::class.java, DateTypeAdapter())
            val gson = builder.create()

            // The stored value is written to JSON and then read back as the needed class
            // (AccountListItem or Amount). This turns whatever object componentValue holds into a
            // typed model.
            val modelValue = gson.toJson(model.componentValue)

            if (model.oaComponentType == OaComponentType.FromAccount) {
                // The stored filter is applied only when it maps to a known type other than
                // Undefined. Otherwise the default filter stays.
                if (model.componentFilter != null && TransactionType.fromKey(model.componentFilter as String) != null && TransactionType.fromKey(model.componentFilter as String) != TransactionType.Undefined) {
                    fromProductSelection!!.setAccountListTransactionType(TransactionType.fromKey(model.componentFilter as String))
                }
                // A stored account wins. Only when none is stored, and only in LINK_SMART_ACTION
                // mode, the first FromAccount parameter of the related rule is used instead.
                if(model.componentValue != null){
                    fromProductSelection!!.setValue(ComponentProductSelection.ProductSelectionModel(gson.fromJson(modelValue, AccountListItem::class.java)))
                }
                else if(pageActionType == AssistantIntents.OperationType.LINK_SMART_ACTION){
                    if(ruleModel!!.relatedRule != null){
                        val relRule = ruleModel!!.relatedRule
                        for (modelTmp in relRule!!.parameterList.orEmpty()) {
                            if(modelTmp?.oaComponentType == OaComponentType.FromAccount){
                                fromProductSelection!!.setValue(ComponentProductSelection.ProductSelectionModel(gson.fromJson(gson.toJson(modelTmp.componentValue), AccountListItem::class.java)))
                                break
                            }
                        }
                    }
                }

            }
            else if (model.oaComponentType == OaComponentType.ToAccount) {
                // Unlike the source branch, this filter is applied without checking for Undefined.
                if (model.componentFilter != null) {
                    toProductSelection!!.setAccountListTransactionType(TransactionType.fromKey(model.componentFilter as String))
                }

                if (fromProductSelection != null) {
                    // The target is narrowed to the source's account type and currency, with the
                    // source itself excluded. This works only if a FromAccount entry came earlier
                    // in actionList and set the source value.
                    if (fromProductSelection!!.value != null && fromProductSelection!!.value.account != null && fromProductSelection!!.value.account.account != null)
                    {
                        toProductSelection!!.setAccountType(fromProductSelection!!.value.account.account.type)
                        toProductSelection!!.setCurrencyCode(fromProductSelection!!.value.account.account.currency.code)
                        toProductSelection!!.setExcludedAccount(fromProductSelection!!.value.account)
                    }
                }
                // A stored target replaces the debitMainAccount default set when the form was
                // built.
                if(model.componentValue != null){
                    toProductSelection!!.setValue(ComponentProductSelection.ProductSelectionModel(gson.fromJson(modelValue, AccountListItem::class.java)))
                }


            } else if (model.oaComponentType == OaComponentType.Amount) {

                // A stored amount is used only when the drop side exists and the value is above
                // zero. For example, a stored value of 0 keeps the first target amount selected.
                if(model.componentValue != null) {

                    if (amountDropSide != null) {

                        val amountMess = gson.fromJson(modelValue, Amount::class.java)
                        if (amountMess != null && amountMess.value > 0) {
                            amountDropSide!!.value = amountMess
                        }
                    }
                }
            }

        }

        // Opens the input step with no previous button. The action button reads "update rule" in
        // UPDATE mode and "run rule" in any other mode.
        this.formView.openStep("TAG_INPUT", FormFragment.newInstance("TAG_INPUT", components, null,
                FormFragment.SectionButton(if(pageActionType == AssistantIntents.OperationType.UPDATE) R.string.assistant_extra_eft_action_title_update_rule else R.string.assistant_extra_eft_action_title_run_rule, true)))
    }

    // The error object is cast to INGError without a check. Two codes get their own dialogs, and
    // any other code falls through to the base handler.
    override fun onResponseError(error: Any) {
        val inGError = error as INGError

        when(inGError.errorCode)
        {
            "34937" -> {

                (this.context as BaseActivity).createAlertDialog(context!!.getString(R.string.general_dialog_title_turuncu_ekstra_default), inGError!!.message, context!!.getString(R.string.button_update), DialogInterface.OnClickListener { di, i ->
                    OrangeAccountAction().start(this.context as BaseActivity?)

                }, context!!.getString(R.string.assistant_alert_button_ok), DialogInterface.OnClickListener { dialog, i ->
                    (this.context as BaseActivity).finish()
                }, false).show()
                return

            }
            "34934" ->
            {
                (this.context as BaseActivity).createAlertDialog(context!!.getString(R.string.general_dialog_title_turuncu_ekstra_default), inGError!!.message, context!!.getString(R.string.general_dialog_confirm_button), DialogInterface.OnClickListener { di, i ->
                    val intent = Intent(context, NSteppedFormActivity::class.java)
                    // Code 34934: confirm opens a new stepped form driven by the debit card
                    // application presenter and closes this one; cancel only closes.
                    intent.putExtra("presenterClass", OrangeExtraDebitCardApplicationPresenter::class.java as Serializable)

                    context!!.startActivity(intent)
                    (this.context as BaseActivity).finish()

                }, context!!.getString(R.string.general_dialog_cancel_button), DialogInterface.OnClickListener { di, i ->
                    (this.context as BaseActivity).finish()
                }, false).show()
                return
            }
            else -> {}
        }

        super.onResponseError(error)

    }

    override fun onStepSubmit(tag: String, components: LinkedList<FormComponentAdapter<*>>, stepFragment: Bundle?) {

        if (tag == "TAG_INPUT") {
            // A checked contract box means the contract is set first, and onFrameContractSet then
            // opens the contract screen. With no box shown, the contract screen opens at once.
            if (frameContractCheckbox != null && frameContractCheckbox!!.value) {
                CustomerFrameContractApi().setFrameContractStatus(this)
                return
            }
            AssistantIntents.startContractActivity(this.context)

        }
        else if (tag == "TAG_CONFIRM") {
            val orangeExtraAssistantRequests = OaMoneyTransferRuleApi()
            // Only UPDATE sends Update. INSERT and LINK_SMART_ACTION both send Insert.
            val transactionType = if (pageActionType == AssistantIntents.OperationType.UPDATE) OaTransactionType.Update else OaTransactionType.Insert
            orangeExtraAssistantRequests.executeOwnMoneyTransfer(transactionId, ruleModel, transactionType, this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result under request code 1002 sends the confirm request with the chosen
        // accounts and the optional amount. Its reply arrives in onConfirmResponse or
        // onErrorResponse.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            val orangeExtraAssistantRequests = OaMoneyTransferRuleApi()

            var amount:Amount? = null

            if(amountDropSide != null)
                // Stays null when the rule hides the amount, and null is then passed to the
                // confirm request.
                amount = amountDropSide!!.value as Amount

            orangeExtraAssistantRequests.confirmOwnMoneyTransfer(ruleModel, fromProductSelection!!.value.account.account, toProductSelection!!.value.account.account, amount, null, this)

        }

        if (requestCode == REQUEST_CODE_FRAME_CONTRACT) {
            // Returning from the contract screen with RESULT_OK checks the box. Any other result
            // clears it, even if it was checked before.
            frameContractCheckbox!!.value = resultCode == Activity.RESULT_OK
        }
    }

    override fun onConfirmResponse(response: ConfirmOrangeAssistantMoneyTransferRuleResponse) {
        // Kept for the execute request sent when TAG_CONFIRM is submitted.
        transactionId = response.transactionId

        val components = LinkedList<FormComponentAdapter<*>>()
        // The summary rows are built from the current selections: source, target, and the amount
        // with 2 decimals when it is shown.
        components.add(ComponentSimple(context!!.getString(R.string.general_confirmation_description_fromAccount), AmountFormatter2.formatAccountNumber(fromProductSelection!!.value.account.account)))
        components.add(ComponentSimple((context!!.getString(R.string.general_confirmation_description_toAccount)), AmountFormatter2.formatAccountNumber(toProductSelection!!.value.account.account)))
        if(amountDropSide != null)
             components.add(ComponentSimple(context!!.getString(R.string.general_confirmation_description_amount), AmountFormatter2.formatAmountWithDecimals(amountDropSide!!.value as Amount, 2)))

        // The confirm step gets previous and confirm buttons. Confirm returns through onStepSubmit
        // with tag TAG_CONFIRM.
        this.formView.openStep("TAG_CONFIRM", FormFragment.newInstance("TAG_CONFIRM", components, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton()))
    }

    override fun onErrorResponse(response: CompositionResponse<*>) {
        val header:ResponseHeader = response.header
        // Shows the header message in a confirm dialog. Accepting it continues as if the confirm
        // had succeeded, reading the reply body as a confirm response; dismissing it leaves the
        // form where it was.
        AssistantIntents.showConfirmDialog(this.context!!, header.getResponseMessage(), DialogInterface.OnClickListener { di, i ->
            onConfirmResponse(response.response as ConfirmOrangeAssistantMoneyTransferRuleResponse)
        })
    }

    override fun onExecuteResponse(response: CompositionResponse<ExecuteOrangeAssistantMoneyTransferRuleResponse>) {

        val header: ResponseHeader = response.header
        val responseCode = header.responseCode
        // Only response code "0" tells the session to reload rules. The success screen below is
        // shown whatever the code is.
        if ("0" == responseCode) {
            val app = INGApplication.getInstance()
            app.appSession.refreshRules = true
        }

        // Three routes: coming from the application flow shows a success page with two buttons;
        // UPDATE shows the update success screen; anything else shows the start screen. In each
        // route, code "0" picks the success string and any other code picks the alternative
        // message.
        if (fromOrangeExtraApplication) {

            val title = context!!.getString(R.string.orange_extra_success_title)
            val message = context!!.getString(if ("0" == responseCode) R.string.turuncu_extra_transaction_success else R.string.turuncu_extra_transaction_success_message)
            val successMessage = SuccessPageInfo(title, null,
                    message, null)
            // The title comes from getTitle. The message is plain text, not HTML, with the green
            // tick animation.
            val model = SuccessPageModel.Builder().isPrimaryHtml(false).info(successMessage).gifId(R.raw.anim_green_tick).title(this.title).build()

            SuccessActivity.launchWithButtons(this.context as Activity?, model, OrangeExtraSuccessAction(this.context!!.getString(R.string.orange_extra_success_page_button_1)), ActivityLaunchAction(this.context!!.getString(R.string.button_go_home), DashboardActivity::class.java), null, null, true,
                    TransactionType.InsertOARule, true)
        }else if (pageActionType == AssistantIntents.OperationType.UPDATE) {
            // The update screen passes 1 and no transaction type. The insert route below passes 0
            // and InsertOARule.
            AssistantIntents.showSuccessScreen(this.context, this.extras, this.title, context!!.getString(if ("0" == responseCode) R.string.turuncu_extra_transaction_success else R.string.turuncu_extra_transaction_update_message), context!!.getString(R.string.assistant_update_success_button), 1, null)
        } else {
            AssistantIntents.showSuccessScreen(this.context, this.extras, this.title, context!!.getString(if ("0" == responseCode) R.string.turuncu_extra_transaction_success else R.string.turuncu_extra_transaction_success_message)
                    , context!!.getString(R.string.general_start_button), 0, TransactionType.InsertOARule)
        }

        trackAdobeState("assistant_smartaction_account_turuncu_ekstra_lowerlimit_success")
    }

    override fun onFrameContractSet(response: SetCustomerFrameContractResponse) {
        // Once the contract is set, the flow continues exactly as an unchecked submit would: the
        // contract screen opens.
        AssistantIntents.startContractActivity(context);
    }

    // Composition responses need no handling here, and step cancel below does nothing either.
    override fun onCompositionResponse(response: CompositionResponse<*>) {

    }

    override fun onStepCancel(stepTag: String) {

    }

    companion object {
        /**
         * Request code for the frame contract screen. It must differ from the 1002 code that
         * onActivityResult uses for the confirm trigger.
         */
        const val REQUEST_CODE_FRAME_CONTRACT = 4657
    }
}
