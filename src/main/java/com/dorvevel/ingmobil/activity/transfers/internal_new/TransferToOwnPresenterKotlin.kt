/*
 * Runs a stepped form that moves money between two of the user's own accounts: an input step, a
 * confirmation step, and then either execution or, for a saved favourite opened from the inner
 * menu, a save step. On submit, input values are copied into presenter fields and sent to the
 * service for confirmation, and the confirmation callback rebuilds the shared component list as
 * the next page. Confirmation returns a transaction id that the execute request sends back, so
 * execution depends on a successful confirmation first. Flags read in onCreate (favourite, inner
 * menu, re-transfer) decide whether the input step is skipped, which fields can be edited and
 * which buttons appear.
 */
package com.dorvevel.ingmobil.activity.transfers.internal_new

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePicker
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditableAmount
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditableText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentKmhView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyTrimmedString
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.DropSideableString
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.TransactionDetail
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.favourite_transactions.UpdateFavouriteTransactionRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteMoneyOrderToAccountRequest
import com.dorvevel.networking.model.response.account.GetMoneyTransferTransactionDetailResponse
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse
import java.util.Date
import java.util.LinkedList
import unnamed.AccountFormScopeHandler
import unnamed.ApprovalResourceHelper
import unnamed.ErrorParser
import unnamed.FavouriteTransactionApi
import unnamed.FormStep
import unnamed.Instantiator
import unnamed.MarketTypeDataProvider
import unnamed.MoneyOrderToAccountConfirmCallback
import unnamed.MoneyOrderToAccountExecuteCallback
import unnamed.OwnAccountTransferService
import unnamed.StringUtils
import unnamed.SuccessPageInfo
import unnamed.SuccessPageBuilder
import unnamed.SuccessPageModel
import unnamed.SuccessScreen
import unnamed.ToAccountScopeHandler
import unnamed.TransferFormLauncher
import unnamed.UpdateFavouriteListener
import unnamed.AmountFormatter2

/**
 * Implements the confirm, execute and favourite-update callbacks, so every service reply comes
 * back to this presenter.
 */
class TransferToOwnPresenterKotlin : NSteppedFormPresenter, UpdateFavouriteListener, MoneyOrderToAccountConfirmCallback, MoneyOrderToAccountExecuteCallback {


    private var fromAccount: Account? = null
    private var toAccount: Account? = null
    private var transferAmount: Amount? = null
    private var date: Date? = null
    private var explanation: String? = null
    /**
     * True when started from a saved favourite; onReady then skips the input step, and the
     * confirmation page makes amount and description editable.
     */
    private var fromFavourite: Boolean = false
    /**
     * Read together with fromFavourite: when both are true, the confirmation page becomes a
     * save-favourite step instead of leading to execution.
     */
    private var fromInnerMenu: Boolean = false
    /**
     * Saved confirmation request restored from the bundle, used in favourite flows as the source
     * of accounts, date, amount and explanation; requestConfirmation builds its own local request
     * and never replaces this field.
     */
    private var request: ConfirmMoneyOrderToAccountRequest? = null
    /**
     * Baseline for the amount and explanation that the confirmation submit compares against the
     * user's edits.
     */
    private var originalAmount: Amount? = null
    private var originalExplanation: String? = null
    /**
     * Set once the user edits a favourite's amount or description; afterwards the confirmation
     * page shows those values read-only.
     */
    private var modified: Boolean = false

    private var isReTransfer: Boolean = false
    private var reTransferResponse: GetMoneyTransferTransactionDetailResponse? = null

    private var transactionDetail: TransactionDetail? = null
    private var favouriteService: FavouriteTransactionApi? = null
    /**
     * Replaced by each confirmation response and sent by executeTransfer; it stays 0 until the
     * first confirmation arrives.
     */
    private var transactionId: Long = 0

    /**
     * Holds the confirmation page's components, cleared and refilled on every confirmation;
     * executeTransfer reads approval resources from it, while the input page uses its own local
     * list.
     */
    private val components = ComponentList()
    /**
     * Value of the hidden market-type dropdown; it is reset to null at the start of every step
     * submit.
     */
    private var marketType: String? = null
    private val moneyOrderService: OwnAccountTransferService
    
    /**
     * Account chosen beforehand from an account list; when present it prefills the source account
     * selector.
     */
    private var selectedAccount: AccountListItem? = null
    
    constructor(
        steppedFormView: NSteppedFormView
    ) : super(steppedFormView) {
        getDataFactory()
        // One service instance serves both the confirm and execute calls, and each reports back to
        // this object.
        moneyOrderService = Instantiator.createInstance(OwnAccountTransferService::class.java)
    }

    override fun getAdobeKey(): String {
        return "transfer_to_myaccount"
    }

    override fun getInfoCodeEnum(): InfoCodeEnum? {
        return InfoCodeEnum.Para_Transferleri_Ing_Hesaplarina_Hesaplarim_Arasi
    }

    override fun getOptionsMenuResourceId(): Int {
        return R.menu.menu_favourite
    }

    override fun onCreate(context: Context?, savedInstanceState: Bundle?) {
        super.onCreate(context, savedInstanceState)
        // A null bundle throws here; after this line savedInstanceState is smart-cast non-null,
        // which is why the later reads need no safe call.
        fromFavourite = savedInstanceState?.getBoolean("fromFavourite")!!
        fromInnerMenu = savedInstanceState.getBoolean("fromInnerMenu")
        // The saved request is stored under the name of the IntraBankToOwnAccount enum constant.
        request = savedInstanceState.getSerializable(MONEY_ORDER_TYPE_KEY) as ConfirmMoneyOrderToAccountRequest?
        originalAmount = request?.amount?.clone()
        originalExplanation = request?.explanation
        transactionDetail = savedInstanceState["transactionDetail"] as TransactionDetail?
        favouriteService = FavouriteTransactionApi()
        // These keys are plain literals and must match the keys written by the screen that starts
        // a re-transfer.
        isReTransfer = savedInstanceState.getBoolean("AccountTransactionActivity.EXTRA_IS_RE_TRANSFER")
        reTransferResponse = savedInstanceState.getSerializable("AccountTransactionActivity.EXTRA_RE_TRANSFER_TRANSACTION") as GetMoneyTransferTransactionDetailResponse?
        selectedAccount = savedInstanceState.getSerializable("selected_account_from_account_list") as AccountListItem?
    }

    override fun onReady() {
        // A favourite that carries a saved request skips the input step and goes straight to
        // confirmation; the two blocks together cover fromInnerMenu both true and false, so any
        // such favourite is confirmed once here.
        if (fromFavourite && !fromInnerMenu && request != null) {

            // The stored date is replaced with the current one before confirming.
            request?.setDate(Date())

            moneyOrderService.confirmMoneyTransferOwnAccount(request!!, this)
        }
        if (fromInnerMenu && fromFavourite && request != null) {

            request?.setDate(Date())

            moneyOrderService.confirmMoneyTransferOwnAccount(request!!, this)
        }
        // A re-transfer opens the input page explicitly, using an empty tag, so the user sees the
        // values prefilled below.
        if (reTransferResponse != null) {
            formView.openStep("", initialFragment)
        }
    }

    override fun getTitle(): String {
        return getString(R.string.money_transfers_2)
    }

    override fun getInitialFragment(): FormStep {
        // The source, destination and amount components share this one scope handler.
        val accountScopeHandler = AccountFormScopeHandler()
        val components = ComponentList()
        components.addComponentSeparator(false)

        components.addSectionTitle(getString(R.string.ing_asistan_13)).setShouldDrawSeparator(false)
        // The third argument is selectedAccount == null, so the selector is set up differently
        // when an account was preselected; the preselected value is applied below as a pending
        // value.
        val fromProduct = components.addProduct(TAG_FROM_ACCOUNT, TransactionType.IntraBankToOwnAccount, selectedAccount == null)

        fromProduct.setShouldDrawSeparator(false)
        fromProduct.scopeChangeHandler = accountScopeHandler
        
        if(selectedAccount != null) {
            fromProduct.setPendingValue(ComponentProductSelection.ProductSelectionModel(selectedAccount))
        }

        components.addSectionTitle(getString(R.string.ing_asistan_14)).setShouldDrawSeparator(false)
        // ValidatorNotNull means the step cannot continue until a destination account is chosen.
        val toProduct = components.addProduct(TAG_TO_ACCOUNT, TransactionType.IntraBankToOwnAccount, false, ValidatorNotNull(), true)

        toProduct.setShouldDrawSeparator(false)
        toProduct.scopeChangeHandler = accountScopeHandler

        components.addComponentSeparator()
        val amount = components.addAmount(TAG_AMOUNT, context!!.getString(R.string.payments_18))

        amount.scopeChangeHandler = accountScopeHandler
        // The available-balance button fills the amount from the chosen source account, as
        // AvailableBalanceClickListener below shows.
        amount.sendAvailableBalanceButtonClickListener = AvailableBalanceClickListener(amount, accountScopeHandler, fromProduct)

        // The amount input is capped at 13 characters.
        amount.setMaxLength(13)

        components.addDatePicker(TAG_DATE, context.getString(R.string.money_transfers_10))
        components.addEditText(TAG_DESC, context!!.getString(R.string.favourite_7))
        val marketTypeDrop = ComponentDropsideable(TAG_MARKET_TYPE, getString(R.string.menkul_1), getString(R.string.menkul_1), MarketTypeDataProvider())
        // Hidden at first; once shown, it must hold a non-null value to pass validation, and it
        // has its own ToAccountScopeHandler.
        marketTypeDrop.hidden = true

        marketTypeDrop.inputValidator = ValidatorNotNull()
        marketTypeDrop.scopeChangeHandler = ToAccountScopeHandler()
        components.add(marketTypeDrop)
        // A re-transfer prefills amount, sender, receiver and description from the earlier
        // transaction; the sender goes in as a pending value, while the receiver is set directly.
        if (isReTransfer && reTransferResponse != null) {
            val componentAmount = components.getComponent(TAG_AMOUNT) as ComponentAmountView
            componentAmount.setValue(reTransferResponse?.amount)
            val senderAccount = reTransferResponse?.senderAccount
            val componentFromAccount = (components.getComponent(TAG_FROM_ACCOUNT) as ComponentProductSelection)
            componentFromAccount.setPendingValue(ComponentProductSelection.ProductSelectionModel(senderAccount))
            val receiverAccount = reTransferResponse?.receiverAccount
            val componentToAccount = (components.getComponent(TAG_TO_ACCOUNT) as ComponentProductSelection)
            componentToAccount.value = ComponentProductSelection.ProductSelectionModel(receiverAccount)
            val componentDescription = components.getComponent(TAG_DESC) as ComponentEditText
            componentDescription.setValue(reTransferResponse?.description)
        }

        // Only a continue button is offered; the null argument leaves this first page with no back
        // button.
        return FormFragment.newInstance(TAG_MONEY_ORDER_TO_ACCOUNT_FORM, components, null, FormFragment.SectionButton.continueButton())
    }

    override fun onStepSubmit(tag: String?, components: LinkedList<FormComponentAdapter<Any>>?, bundle: Bundle?) {
        // Cleared so a market type from an earlier submission cannot carry over; only the input
        // page sets it again.
        marketType = null
        if (StringUtils.equals(tag, TAG_MONEY_ORDER_TO_ACCOUNT_FORM)) {
            for (component in components!!) {
                // Components without a tag are skipped by the continue.
                when (component.tag ?: continue) {
                    TAG_DATE -> date = (component as ComponentDatePicker).value
                    TAG_DESC -> explanation = (component as ComponentEditText).value
                    TAG_AMOUNT -> transferAmount = (component as ComponentAmountView).value
                    TAG_MARKET_TYPE -> marketType = (component.value as DropSideableString?)?.value
                    // Both account tags unwrap the selector value down to its nested Account.
                    TAG_FROM_ACCOUNT -> fromAccount = (component as ComponentProductSelection).value.account.account
                    TAG_TO_ACCOUNT -> toAccount = (component as ComponentProductSelection).value.account.account
                }
            }
            requestConfirmation()
        } else if (StringUtils.equals(tag, TAG_MONEY_ORDER_TO_ACCOUNT_CONFIRM_FORM)) {
            var modifiedAmount: Amount? = null
            var modifiedExplanation: String? = null
            for (component in components!!) {
                when (component.tag ?: continue) {
                    TAG_DESC -> modifiedExplanation = (component as ComponentEditableText).value
                    TAG_AMOUNT -> modifiedAmount = (component as ComponentEditableAmount).value
                }
            }

            // With no originals to compare, outside favourite flows, or from the inner menu, the
            // confirmation submit executes at once.
            if (originalAmount == null || originalExplanation == null || !fromFavourite || fromInnerMenu) {
                executeTransfer()
            } else if ((modifiedAmount == null || modifiedAmount.value == originalAmount!!.value) && (modifiedExplanation == null || originalExplanation == modifiedExplanation)) {//transaction not modified
                executeTransfer()
            } else {//user modified amount or explanation, start again
                transferAmount = modifiedAmount
                explanation = modifiedExplanation
                modified = true
                requestConfirmation()
            }
        } else if (StringUtils.equals(tag, TAG_MONEY_ORDER_SAVE_FORM)) {
            var inputAmount: Amount? = null
            var inputDescription: String? = null
            var inputFavouriteName: String? = null
            for (component in components!!) {
                when (component.tag ?: continue) {
                    TAG_AMOUNT -> inputAmount = (component as ComponentEditableAmount).value
                    TAG_DESC -> inputDescription = (component as ComponentEditableText).value
                    TAG_SAVE_TRANSACTION -> inputFavouriteName = (component as ComponentEditableText).value
                }
            }
            // Only the favourite inner-menu flow sends an update; the save page does nothing in
            // other flows.
            if (fromInnerMenu && fromFavourite) {
                val request = UpdateFavouriteTransactionRequest()
                // The favourite is identified by the transactionId of the restored transaction
                // detail.
                request.setFavouriteId(transactionDetail?.transactionId)
                request.setTransactionAmount(inputAmount)
                request.setFavouriteDescription(inputDescription)
                request.setFavouriteName(inputFavouriteName)
                val authSession = INGApplication.getInstance().appSession
                request.setUserId(authSession.decryptedSession)
                // The reply arrives in onUpdateFavourite.
                favouriteService?.updateFavouriteTransaction(request, this)
            }
        }
    }

    /**
     * Builds a fresh request from the fields filled by onStepSubmit; the reply lands in
     * onMoneyOrderToAccountConfirmed.
     */
    private fun requestConfirmation() {
        val request = ConfirmMoneyOrderToAccountRequest()
        request.setToAccount(toAccount)
        request.setFromAccount(fromAccount)
        request.setExplanation(explanation)
        request.setAmount(transferAmount)
        request.setDate(date)
        request.setMarketType(marketType)
        moneyOrderService.confirmMoneyTransferOwnAccount(request, this)
    }

    override fun onUpdateFavourite() {
        // Opens a success page saying the transaction was saved as a favourite, using
        // SuccessActivity.launchIntentAndFinish.
        val info = SuccessPageInfo(getString(R.string.transaction_saved_as_favourite), null, null, null)
        val model = SuccessPageModel.Builder().isPrimaryHtml(true).info(info).gifId(R.drawable.img_gif_operation_success).build()
        SuccessActivity.launchIntentAndFinish(context as Activity?, SuccessPageBuilder(context).setPage(model).toIntent(), true)
    }

    private fun executeTransfer() {
        val request = ExecuteMoneyOrderToAccountRequest()
        request.setTransactionId(transactionId)
        // The approval resources come from the components field, that is, the confirmation page
        // that was built last.
        request.setApprovalResources(ApprovalResourceHelper.formComponentsToJson(context, components))
        moneyOrderService.executeMoneyTransferOwnAccount(request, this)
    }

    override fun getAuthLevel(): Array<AuthLevelTypeEnum> {
        // The auth levels returned for this form.
        return arrayOf(AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer)
    }

    override fun onMoneyOrderToAccountConfirmed(response: ConfirmMoneyOrderToAccountResponse?, request: ConfirmMoneyOrderToAccountRequest?) {
        // Cleared first, so every confirmation, including a repeat after edits, builds its page
        // from scratch.
        components.clear()
        // A null response throws here; the id is stored for executeTransfer.
        transactionId = response!!.transactionId
        setAuthenticationValues(response.isAuthenticationRequired, response.phoneNumberList, response.commTransactionId)
        trackAdobeState("transfer_to_myaccount_confirm")
        // Favourite flows never pass through the input page, so the accounts and date are taken
        // from the saved request, whose date onReady set to today.
        if (fromFavourite && this.request != null) {
            fromAccount = this.request!!.fromAccount
            toAccount = this.request!!.toAccount
            date = this.request!!.getDate()
        }
        if (fromInnerMenu) {
            // Favourite name field, prefilled with the existing name or empty; the
            // ValidatorNotEmptyTrimmedString validator attached to it blocks names that are blank
            // after trimming.
            components.addEditableText(TAG_SAVE_TRANSACTION, getString(R.string.favourite_5), transactionDetail?.getFavouriteName() ?: "").setInputValidator(ValidatorNotEmptyTrimmedString())
        }
        components.addSimple(R.string.money_transfers_30, context.getString(R.string.money_transfers_30), AmountFormatter2.formatFullAccount(fromAccount))
        components.addSimple(R.string.money_transfers_31, context.getString(R.string.money_transfers_31), AmountFormatter2.formatFullAccount(toAccount))
        // The editable amount keeps TAG_AMOUNT so that the confirmation submit can find it and
        // compare it with originalAmount.
        if (fromFavourite && !modified) {
            components.addEditableAmount(TAG_AMOUNT, getString(R.string.payments_18), this.request?.getAmount())
        } else {
            components.addSimple(R.string.money_transfers_9, context.getString(R.string.money_transfers_9), AmountFormatter2.formatAmountTwoDecimals(transferAmount))
        }
        components.addSimple(R.string.money_transfers_10, context.getString(R.string.money_transfers_10), AmountFormatter2.formatDateWithSuffix(date, context.getString(R.string.today), context.getString(R.string.date_2)))
        if (fromFavourite && !modified) {
            components.addEditableText(TAG_DESC, getString(R.string.favourite_7), this.request?.getExplanation() ?: "")
        } else if (explanation != null && !StringUtils.equals(explanation, "")) {
            components.addSimple(R.string.money_transfers_11, context.getString(R.string.money_transfers_11), explanation.toString())
        }
        if (response.isOverdraftFlag) {
            components.add(ComponentKmhView(response.getOverdraftMessage()))
        }
        // Example: favourite plus inner menu gives the save tag and a save button; a favourite
        // alone gives the confirm tag, a confirm button and no back button; a normal flow gives
        // the confirm tag with a previous button.
        val tag = if (fromFavourite && fromInnerMenu) TAG_MONEY_ORDER_SAVE_FORM else TAG_MONEY_ORDER_TO_ACCOUNT_CONFIRM_FORM
        val backButton: FormFragment.SectionButton? = if (!fromFavourite) FormFragment.SectionButton.previousButton() else null
        val nextButton = if (fromFavourite && fromInnerMenu) FormFragment.SectionButton.saveButton(false) else FormFragment.SectionButton.confirmButton()
        val confirmForm = FormFragment.newInstance(tag, components, backButton, nextButton)
        formView.openStep(tag, confirmForm)
    }

    override fun onMoneyOrderToAccountExecuted(response: ExecuteMoneyOrderToAccountResponse) {
        // The success screen receives the favourite, inner-menu and re-transfer flags along with
        // this presenter's class.
        val successScreen = SuccessScreen(context as Activity, TransferToOwnPresenterKotlin::class.java, getString(R.string.transaction_completed), fromFavourite, fromInnerMenu, isReTransfer)
        successScreen.setCustomAction(TransferFormLauncher.buildTransferFormDescriptor(context))
        // Regular-transfer offering needs a non-favourite flow and the server flag. The date is the
        // one used for the confirmed transfer, taken from the input form or the saved request.
        successScreen.showSuccessWithFlag(TransactionType.IntraBankToOwnAccount, TransactionType.IntraBankToOwnAccount, TransactionType.FutureDatedIntraBankToOwnAccount, response.receipt,
                        transactionId, response.approvalId, explanation, response.orderNumber, null, !fromFavourite && response.isRegularTransactionButtonFlag, date, marketType != null)
        trackAdobeState("transfer_to_myaccount_success")
    }

    override fun onResponseError(error: Any?) {
        // In a favourite flow that confirms straight away, errors are shown by the activity and
        // the flow stops here, except logout errors; those, and errors from every other flow, go
        // to the base handler.
        if (fromFavourite && !fromInnerMenu) {
            val ingError = error as INGError?
            if (!ErrorParser.isLogoutError(ingError)) {
                (context as BaseActivity?)?.showErrorMessage(ingError, true)
                return
            }
        }
        super.onResponseError(error)
    }

    override fun onStepCancel(tag: String?) {
        // Tracking happens only when the input page is cancelled.
        if (tag == TAG_MONEY_ORDER_TO_ACCOUNT_FORM) {
            trackAdobeState(adobeKey)
        }
    }

    /**
     * Click handler behind the amount component's available-balance button.
     */
    private class AvailableBalanceClickListener(
            private val amountView: ComponentAmountView,
            private val scopeHandler: AccountFormScopeHandler,
            private val fromProduct: ComponentProductSelection
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The amount is set only when the source selection is valid; otherwise the click does
            // nothing.
            if (fromProduct.isValid) {
                // Uses the account's available balance without overdraft.
                amountView.value = (fromProduct.value as ComponentProductSelection.ProductSelectionModel).account.availableBalanceWithoutOverdraft
            }
        }
    }

    /**
     * These tags link components to the branches of onStepSubmit, and the step tags also pick
     * which submit branch runs.
     */
    companion object {
        private val TAG_MONEY_ORDER_TO_ACCOUNT_CONFIRM_FORM = "tagOwnConfirmForm"
        private val TAG_MONEY_ORDER_SAVE_FORM = "tagOwnSave"
        private val TAG_MONEY_ORDER_TO_ACCOUNT_FORM = "tagOwnInputForm"
        /**
         * Bundle key under which onCreate reads the saved confirmation request.
         */
        private val MONEY_ORDER_TYPE_KEY = TransactionType.IntraBankToOwnAccount.name
        private val TAG_FROM_ACCOUNT = "tag_from_account"
        private val TAG_TO_ACCOUNT = "tag_to_account"
        private val TAG_AMOUNT = "tag_amount"
        private val TAG_DATE = "tag_date"
        private val TAG_DESC = "tag_desc"
        private val TAG_MARKET_TYPE = "tag_market_type"
        private val TAG_SAVE_TRANSACTION = "tag_save_transaction"
    }
}
