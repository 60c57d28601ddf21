/*
 * Runs a two-step form that creates, updates or links an assistant rule moving money from an
 * orange-extra source account to another account. onReady asks for the frame contract status, and
 * its callback then loads target amounts. onTargetAmountsLoaded builds the input step and prefills
 * it from the rule model. Submitting that step sets the frame contract when it was ticked and
 * starts the contract activity; a 1002 result requests confirmation, whose response opens the
 * confirm step. Confirming executes the rule with the transaction id kept from the confirm
 * response, and the execute response picks the result screen.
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
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAssistantRule
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator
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
import com.dorvevel.networking.model.common.OaRuleType
import com.dorvevel.networking.model.common.OaTransactionType
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraTargetAmountsResponse
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse
import com.dorvevel.networking.model.response.orange_assistant.ExecuteOrangeAssistantMoneyTransferRuleResponse
import java.util.Date
import java.util.LinkedList
import unnamed.AmountFormatter2
import unnamed.AssistantIntents
import unnamed.CustomerFrameContractApi
import unnamed.CustomerFrameContractCallback
import unnamed.DateTypeAdapter
import unnamed.OaMoneyTransferRuleApi
import unnamed.OrangeAccountAction
import unnamed.OrangeExtraRequests
import unnamed.ProductSelectionStateHandler
import unnamed.SetFrameContractCallback

class AssistantActionOrangeExtraToAccountPresenter(
        steppedFormView: NSteppedFormView
) : NSteppedFormPresenter(steppedFormView), CustomerFrameContractCallback,
        SetFrameContractCallback, OrangeExtraRequests.TargetAmountsListener,
        OaMoneyTransferRuleApi.OwnMoneyTransferCallback {
    /**
     * Set only in onCreate and dereferenced with !! throughout, so onCreate must run before
     * getTitle or any callback.
     */
    private var mContext: Context? = null
    /**
     * Stays null when the extras lack "param_rule"; onTargetAmountsLoaded dereferences it with !!,
     * so a rule must always be passed.
     */
    private var mOaRuleModel: OaRuleModel? = null
    private var mFromProductSelection: ComponentProductSelection? = null
    private var mToProductSelection: ComponentProductSelection? = null
    /**
     * Stays null when the rule hides the amount; the confirm request, the summary and the prefill
     * loop check for null before using it.
     */
    private var mAmountSelection: ComponentDropSide<Amount>? = null
    /**
     * Created only when the frame contract status is Required; otherwise it stays null, and
     * onStepSubmit skips setting the contract.
     */
    private var mComponentFrameContract: ComponentCheckbox? = null
    /**
     * Zero until onConfirmResponse stores the server's id; executeOwnMoneyTransfer sends whatever
     * value is held at that point.
     */
    private var mTransactionId: Int = 0
    private var mExtras: Bundle? = null
    private var mFromOrangeExtra: Boolean = false
    /**
     * Defaults to INSERT. UPDATE changes the button text, the execute transaction type and the
     * result screen, and LINK_SMART_ACTION locks the source account.
     */
    private var mPageActionType = AssistantIntents.OperationType.INSERT
    /**
     * Undefined until onCustomerFrameContract stores the server value, which happens before the
     * form is built.
     */
    private var mFrameContractStatus = FrameContractStatus.Undefined

    override fun getTitle(): String = mContext!!.getString(R.string.ing_asistan_7)

    override fun onCreate(context: Context, extras: Bundle) {
        mContext = context
        mExtras = extras
        // Each extra is optional; a missing key keeps the field's default.
        if (extras.containsKey("param_rule")) {
            mOaRuleModel = extras.getSerializable("param_rule") as OaRuleModel
        }
        if (extras.containsKey("paramAssistantPageActionType")) {
            mPageActionType = extras.getSerializable("paramAssistantPageActionType") as AssistantIntents.OperationType
        }
        if (extras.containsKey("EXTRA_FROM_ORANGE_EXTRA_APPLICATION")) {
            mFromOrangeExtra = extras.getBoolean("EXTRA_FROM_ORANGE_EXTRA_APPLICATION")
        }
    }

    /**
     * Asks for the frame contract status before anything else, so the status is known when
     * onTargetAmountsLoaded decides whether to add the contract checkbox.
     */
    override fun onReady() {
        CustomerFrameContractApi().getFrameContractStatus(this)
    }

    override fun onCustomerFrameContract(response: GetCustomerFrameContractResponse) {
        // Stored before the amounts are requested because onTargetAmountsLoaded reads it.
        mFrameContractStatus = response.status
        OrangeExtraRequests.getTargetAmounts(OaRuleType.SmartActions_OrangeExtraFromOrangeAccountToAccount, this)
    }

    /**
     * Builds the input step in a fixed order: the rule description, the from and to account
     * pickers, an optional amount picker and an optional contract checkbox. It then walks the
     * rule's items to prefill and filter those pickers.
     */
    override fun onTargetAmountsLoaded(response: CompositionResponse<GetOrangeExtraTargetAmountsResponse>) {
        this.trackAdobeState("assistant_smartaction_account_turuncu_ekstra_lowerlimit")
        val components = LinkedList<FormComponentAdapter<*>>()
        val actionList = mOaRuleModel!!.actionList
        val paramList = mOaRuleModel!!.parameterList
        // Appends the parameter items to the action list so the loop below handles actions and
        // parameters in a single pass.
        actionList.addAll(paramList)
        val ifDescription = mOaRuleModel!!.ruleIfDescription
        val thenDescription = mOaRuleModel!!.ruleThenDescription
        components.add(ComponentAssistantRule(ifDescription, thenDescription).apply { shouldDrawSeparator = false })
        components.add(ComponentSpaceSeparator(12f).apply { shouldDrawSeparator = false })
        val fromAccountTitle = mContext!!.getString(R.string.assistant_from_account)
        val header = ComponentSectionTitle("tag_section_title_from_account", fromAccountTitle).apply { shouldDrawSeparator = false }
        components.add(header)
        mFromProductSelection = ComponentProductSelection("tagFromAccount").apply {
            accountListTransactionType = TransactionType.OrangeExtraSmartActionFromOrange
            inputValidator = ValidatorNotNull()
            shouldDrawSeparator = false
            arrowVisible = true
            iconVisible = false

            // When linking a smart action, the source account comes from the rule or a related
            // rule and cannot be changed.
            if (mPageActionType == AssistantIntents.OperationType.LINK_SMART_ACTION)
                editable = false
        }
        components.add(mFromProductSelection!!)
        val toAccountTitle = mContext!!.getString(R.string.assistant_to_account)
        components.add(ComponentSectionTitle("tag_section_title_to_account", toAccountTitle).apply { shouldDrawSeparator = false })
        mToProductSelection = ComponentProductSelection("tagToAccount").apply {
            accountListTransactionType = TransactionType.OrangeAssistantWithoutOrangeAccount
            inputValidator = ValidatorNotNull()
            scopeChangeHandler = ProductSelectionStateHandler()
            shouldDrawSeparator = false
        }
        components.add(mToProductSelection!!)
        components.add(ComponentSpaceSeparator())
        // The first target amount is the initial choice, so an empty targetAmountList would fail
        // here. For example, with targets [A, B], A is shown preselected.
        if (!mOaRuleModel!!.isHideAmount) {
            val initialValue = response.response.targetAmountList[0] as Amount
            val targetAmountLabel = mContext!!.getString(R.string.assistant_turuncu_extra_amount_title)
            mAmountSelection = ComponentDropSide("tag_amount", targetAmountLabel, response.response.targetAmountList,
                    mContext!!.getString(R.string.assistant_turuncu_extra_amount_title), 0, initialValue)
            components.add(mAmountSelection!!)
        }
        if (FrameContractStatus.Required == mFrameContractStatus) {
            val contractText = mContext!!.getString(R.string.assistant_turuncu_extra_contract_title)
            // Starts unchecked. ValidatorTrue below blocks submitting the step until the box is
            // ticked, either by hand or by a successful contract activity result.
            mComponentFrameContract = ComponentCheckbox("tag_frame_contract", contractText, false).apply {
                // The link opens the frame contract text, and onActivityResult sets the checkbox
                // from that activity's result code.
                linkClickListener = object : ComponentCheckbox.ClickHandler {
                    override fun onClick(checkbox: ComponentCheckbox) {
                        val intent = Intent(mContext, ContractActivity::class.java)
                        intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT)
                        // The result comes back in onActivityResult with REQUEST_CODE_FRAME_CONTRACT
                        formView.startActivityForResult(intent, AssistantActionOrangeExtraToDebitCardPresenter.REQUEST_CODE_FRAME_CONTRACT)
                    }
                }
                checkboxClickListener = object : ComponentCheckbox.ClickHandler {
                    override fun onClick(checkbox: ComponentCheckbox) {
                        // Flips the current value; the value starts as false, so the !! holds.
                        mComponentFrameContract!!.value = !mComponentFrameContract!!.value!!
                    }
                }
                inputValidator = ValidatorTrue()
            }
            components.add(mComponentFrameContract!!)
        }

        for (item in actionList) {
            // The Gson adds a Date adapter. componentValue is written to JSON and read back into
            // the concrete type each branch needs, such as AccountListItem or Amount.
            val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateTypeAdapter()).create()
            val itemModelAsString = gson.toJson(item.componentValue)
            if (item.oaComponentType == OaComponentType.FromAccount) {
                if (item.componentFilter != null) {
                    val componentFilter = item.componentFilter as String
                    // The filter replaces the default source transaction type only when its key
                    // resolves to a known, non-Undefined TransactionType.
                    if (TransactionType.fromKey(componentFilter) != null) if (TransactionType.fromKey(componentFilter) !== TransactionType.Undefined)
                        mFromProductSelection!!.accountListTransactionType = TransactionType.fromKey(componentFilter)

                }
                if (item.componentValue != null) {
                    val fromAccountListItem = gson.fromJson<AccountListItem>(itemModelAsString, AccountListItem::class.java)
                    val productSelectionModel = ComponentProductSelection.ProductSelectionModel(fromAccountListItem)
                    mFromProductSelection!!.value = productSelectionModel
                } else if (mPageActionType == AssistantIntents.OperationType.LINK_SMART_ACTION) {
                    if (mOaRuleModel!!.relatedRule != null) {
                        val relatedRule = mOaRuleModel!!.relatedRule
                        for (itemInRelatedRule in relatedRule.parameterList.orEmpty()) {
                            if (itemInRelatedRule?.oaComponentType == OaComponentType.FromAccount) {
                                var itemModelAsStringInRelatedRule = gson.toJson(itemInRelatedRule.componentValue)
                                var fromAccountListItem = gson.fromJson(itemModelAsStringInRelatedRule, AccountListItem::class.java)
                                var productSelectionModel = ComponentProductSelection.ProductSelectionModel(fromAccountListItem)
                                mFromProductSelection!!.value = productSelectionModel
                                break
                            }
                        }
                    }
                }
            } else if (item.oaComponentType == OaComponentType.ToAccount) {
                if (item.componentFilter != null) {
                    val componentFilter = item.componentFilter as String
                    // Unlike the source filter, this applies whatever fromKey returns, without the
                    // Undefined check.
                    mToProductSelection!!.accountListTransactionType = TransactionType.fromKey(componentFilter)
                }
                // Limits the destination picker to the source account's type and currency and
                // excludes the source account itself. It uses the source value set so far, so a
                // FromAccount item must come before the ToAccount item in the list to take effect.
                if (mFromProductSelection != null) {
                    if (mFromProductSelection!!.value != null) {
                        val fromAccountSelectionModel = mFromProductSelection!!.value!!
                        if (fromAccountSelectionModel.account != null) {
                            val accountData = fromAccountSelectionModel.account!!
                            if (accountData.account != null) {
                                val account = accountData.account
                                mToProductSelection!!.accountType = account!!.type
                                val currency = account.currency
                                mToProductSelection!!.currencyCode = currency.code
                                mToProductSelection!!.excludedAccount = fromAccountSelectionModel.account
                            }
                        }
                    }
                }
                if (item.componentValue != null) {
                    val toAccountListItem = gson.fromJson<AccountListItem>(itemModelAsString, AccountListItem::class.java)
                    val productSelectionModel = ComponentProductSelection.ProductSelectionModel(toAccountListItem)
                    mToProductSelection!!.value = productSelectionModel
                }
            } else if (item.oaComponentType == OaComponentType.Amount) {
                // A stored amount replaces the preselected target only when the amount picker
                // exists and the value is positive; a stored 0 keeps the first target amount.
                if (item.componentValue != null && mAmountSelection != null) {
                    val amount = gson.fromJson(itemModelAsString, Amount::class.java)
                    if (amount != null && amount.value > 0) {
                        mAmountSelection!!.value = amount
                    }
                }
            }
        }

        val buttonText = if (mPageActionType == AssistantIntents.OperationType.UPDATE) R.string.assistant_turuncu_extra_rule_req_update else R.string.assistant_turuncu_extra_rule_req_add
        // The input step has no back button; its submit button is the second SectionButton
        // argument.
        formView.openStep(TAG_INPUT, FormFragment.newInstance(TAG_INPUT, components, null, FormFragment.SectionButton(buttonText, true)))
    }

    override fun onResponseError(error: Any) {
        val ingError = error as INGError
        val errorCode = ingError.errorCode
        if (errorCode != null) {
            // The hash switch is only a pre-filter; the equals check inside decides, since
            // different strings can share a hash. Any other code, or a missing code, goes to the
            // base handling.
            when (errorCode.hashCode()) {
                48705116 -> {
                    // Error 34937 offers a way to the orange account instead of the default error handling
                    if (errorCode.equals("34937")) {
                        // mContext is cast to BaseActivity, so this presenter must be created from
                        // one. The positive action starts the orange account action, and the
                        // negative action finishes the activity.
                        val dialog = (mContext as BaseActivity).createAlertDialog(
                                mContext!!.getString(R.string.common_attention_title),
                                ingError.message,
                                mContext!!.getString(R.string.action_title_go_to_orange_account),
                                DialogInterface.OnClickListener { di, which ->
                                    OrangeAccountAction().start(mContext as BaseActivity?)
                                },
                                mContext!!.getString(R.string.common_close_title),
                                DialogInterface.OnClickListener { di, which ->
                                    (mContext as BaseActivity).finish()
                                },
                                false
                        )
                        dialog.show()
                    } else {
                        super.onResponseError(error)
                    }
                }
                else -> super.onResponseError(error)
            }
        } else {
            super.onResponseError(error)
        }
    }

    /**
     * Steps are routed by tag. For the input step, a present and ticked checkbox sets the frame
     * contract first and onFrameContractSet then starts the contract activity; otherwise the
     * contract activity is started right away.
     */
    override fun onStepSubmit(tag: String, components: LinkedList<FormComponentAdapter<*>>, data: Bundle?) {
        if (tag == TAG_INPUT) {
            if (mComponentFrameContract != null && mComponentFrameContract!!.value!!) {
                CustomerFrameContractApi().setFrameContractStatus(this)
            } else
                AssistantIntents.startContractActivity(mContext)

        } else if (tag == TAG_CONFIRM) {
            // Executes with the id from the last confirm response, as Update on the UPDATE page
            // and as Insert on every other page.
            OaMoneyTransferRuleApi().executeOwnMoneyTransfer(mTransactionId, mOaRuleModel,
                    if (mPageActionType == AssistantIntents.OperationType.UPDATE)
                        OaTransactionType.Update
                    else
                        OaTransactionType.Insert,
                    this)
        }
    }

    /**
     * Cancelling a step needs no cleanup here.
     */
    override fun onStepCancel(tag: String) = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful 1002 result sends the chosen accounts and amount for confirmation. Both
        // pickers must hold an account, because of the !! calls, and the amount is null when the
        // rule hides it.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            OaMoneyTransferRuleApi().confirmOwnMoneyTransfer(mOaRuleModel,
                    mFromProductSelection!!.value!!.account!!.account,
                    mToProductSelection!!.value!!.account!!.account,
                    if (mAmountSelection != null) mAmountSelection!!.value as Amount else null,
                    null, this)
        } else if (requestCode == AssistantActionOrangeExtraToDebitCardPresenter.REQUEST_CODE_FRAME_CONTRACT) {
            mComponentFrameContract!!.value = resultCode == Activity.RESULT_OK
        }
    }

    /**
     * Keeps the transaction id for the execute call and shows a read-only summary: from account,
     * to account and, if present, the amount formatted with 2 decimals.
     */
    override fun onConfirmResponse(response: ConfirmOrangeAssistantMoneyTransferRuleResponse) {
        mTransactionId = response.transactionId
        val components = LinkedList<FormComponentAdapter<*>>()
        var title = mContext!!.getString(R.string.assistant_turuncu_extra_from)
        var value = AmountFormatter2.formatAccountNumber(mFromProductSelection!!.value!!.account!!.account)
        components.add(ComponentSimple(title, value))
        title = mContext!!.getString(R.string.assistant_turuncu_extra_to)
        value = AmountFormatter2.formatAccountNumber(mToProductSelection!!.value!!.account!!.account)
        components.add(ComponentSimple(title, value))
        if (mAmountSelection != null) {
            title = mContext!!.getString(R.string.common_amount_title)
            value = AmountFormatter2.formatAmountWithDecimals(mAmountSelection!!.value as Amount, 2)
            components.add(ComponentSimple(title, value))
        }
        // The confirm step has a previous button to go back to the input step, and submitting it
        // reaches the TAG_CONFIRM branch of onStepSubmit.
        formView.openStep(TAG_CONFIRM, FormFragment.newInstance(TAG_CONFIRM, components, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton()))
    }

    override fun onExecuteResponse(response: CompositionResponse<ExecuteOrangeAssistantMoneyTransferRuleResponse>) {
        val header = response.header
        val responseCode = header.responseCode

        // Only response code "0" counts as success, and on success the app session is flagged to
        // refresh its rules.
        if ("0" == responseCode) {
            val appSession = INGApplication.getInstance().appSession
            appSession.refreshRules = true
        }
        val pageTitle = title
        // Either path opens the same screen through showSuccessScreen, even on failure; only the
        // message, the button text and the trailing arguments differ between update and insert.
        if (mPageActionType == AssistantIntents.OperationType.UPDATE) {
            val successMessage = if ("0" == responseCode)
                mContext!!.getString(R.string.assistant_turuncu_extra_success_static)
            else
                mContext!!.getString(R.string.assistant_turuncu_extra_update_error_message)
            AssistantIntents.showSuccessScreen(mContext, mExtras, pageTitle, successMessage, mContext!!.getString(R.string.assistant_turuncu_extra_success_update_button), 1, null)
        } else {
            val successMessage = if ("0" == responseCode)
                mContext!!.getString(R.string.assistant_turuncu_extra_success_static)
            else
                mContext!!.getString(R.string.assistant_turuncu_extra_create_error_message)
            AssistantIntents.showSuccessScreen(mContext, mExtras, pageTitle, successMessage, mContext!!.getString(R.string.assistant_success_button_title), 0, TransactionType.InsertOARule)
        }
        // The success state is tracked for every execute response, whatever its response code.
        this.trackAdobeState("assistant_smartaction_account_turuncu_ekstra_lowerlimit_success")
    }

    override fun onErrorResponse(errorResponse: CompositionResponse<*>) {
        // Shows the server message, and accepting the dialog proceeds to the confirm step with the
        // response body. That body is cast, so it must be a
        // ConfirmOrangeAssistantMoneyTransferRuleResponse.
        AssistantIntents.showConfirmDialog(mContext!!, errorResponse.header.responseMessage, DialogInterface.OnClickListener { di, which -> onConfirmResponse(errorResponse.getResponse() as ConfirmOrangeAssistantMoneyTransferRuleResponse) })
    }

    /**
     * Once the contract is set, this follows the same path as an input step submitted without the
     * checkbox.
     */
    override fun onFrameContractSet(response: SetCustomerFrameContractResponse) {
        AssistantIntents.startContractActivity(mContext)
    }

    /**
     * Composition responses need no handling here; the specific callbacks above do the work.
     */
    override fun onCompositionResponse(response: CompositionResponse<*>) = Unit

    companion object {

        /**
         * The tags name the form's two steps, and onStepSubmit uses the submitted tag to choose
         * between starting the contract flow and executing the rule.
         */
        private const val TAG_INPUT = "TAG_INPUT"
        private const val TAG_CONFIRM = "TAG_CONFIRM"
    }
}
