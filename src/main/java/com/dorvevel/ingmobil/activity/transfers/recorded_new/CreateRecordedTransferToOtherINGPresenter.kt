/*
 * Runs a two-step form that stores a money transfer record from one of the user's accounts to
 * another account at the same bank, reached by branch and account number, by IBAN or by debit
 * card. getInitialFragment builds the input step, and onStepSubmit reads its values into fields
 * and sends a confirm request shaped by transactionMode. The client calls back onConfirmed, which
 * keeps the returned transactionId and opens a summary step. Submitting that step sends the
 * execute request with the id, and onExecuted opens the success screen. Fields filled on submit
 * are read again in the later callbacks, so the calls must happen in this order.
 */
package com.dorvevel.ingmobil.activity.transfers.recorded_new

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
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAccountNumber
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCardNumberEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFocusReceiver
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentIbanEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTripleSelectButton
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmount
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.AccountCategory
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Branch
import com.dorvevel.networking.model.common.Card
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.common.ConfirmInsertMoneyTransferRecordRequest
import com.dorvevel.networking.model.common.ConfirmInsertMoneyTransferRecordResponse
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.common.ExecuteInsertMoneyTransferRecordRequest
import com.dorvevel.networking.model.common.ExecuteInsertMoneyTransferRecordResponse
import com.dorvevel.networking.model.common.IBAN
import com.dorvevel.networking.model.common.Identification
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.mbr.BranchModel
import com.dorvevel.networking.model.mbr.TransactionType

import java.util.ArrayList
import java.util.LinkedList

import unnamed.ActivityLaunchAction
import unnamed.AmountFormatter2
import unnamed.AssistantIntents
import unnamed.FormStep
import unnamed.CityBranchDataProvider
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.FromAccountChangeHandler
import unnamed.RecordedTransactionRecordClient
import unnamed.SuccessAction
import unnamed.TabbedFormSuccessAction
import unnamed.TransferFormVisibilityHandler

/**
 * The presenter is its own listener for both client calls, so results arrive through onConfirmed
 * and onExecuted rather than through separate callbacks.
 */
class CreateRecordedTransferToOtherINGPresenter(view: NSteppedFormView) : NSteppedFormPresenter(view), RecordedTransactionRecordClient.ConfirmRecordListener, RecordedTransactionRecordClient.ExecuteRecordListener {
    /**
     * One client serves both the confirm request and the execute request.
     */
    private val service = RecordedTransactionRecordClient()
    /**
     * toAccount, branch and city are created once and overwritten field by field on each
     * branch-mode submit, so a second submit reuses the same objects.
     */
    private val toAccount = Account()
    private val branch = Branch()
    private val city = City()
    /**
     * Holds the input step's components as a field so onStepCancel can reach the card input later;
     * onConfirmed declares its own local list with the same name.
     */
    private val components: ComponentList = ComponentList()
    /**
     * Each lateinit below is assigned only in onStepSubmit, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fromAccount: Account
    /**
     * Assigned only when transactionMode is 1, and read in onConfirmed only in that mode.
     */
    private lateinit var iban: IBAN
    /**
     * Assigned only when transactionMode is 2 and held encrypted, except after onStepCancel
     * decrypts it.
     */
    private lateinit var card: Card
    private lateinit var amount: Amount
    private lateinit var paymentType: String
    /**
     * The payment type as the string form of what AssistantIntents derives from the chosen label;
     * the card mode sends null instead.
     */
    private lateinit var paymentTypeEnum: String
    private lateinit var description: String
    private lateinit var recordName: String
    /**
     * Stays 0 until onConfirmed copies the id from the confirm response, and the execute request
     * sends whatever value it holds.
     */
    private var transactionId: Int = 0
    /**
     * Optional; when the confirm response carries one, the summary shows a masked holder name.
     */
    private var mIdentification: Identification? = null
    /**
     * Kept across submits; it is replaced only when a branch-mode submit reads the branch
     * component.
     */
    private var branchModel: BranchModel? = null
    private lateinit var accountNo: String
    private lateinit var mtNo: String
    // 0 = account number at a branch, 1 = IBAN, 2 = debit card
    private var transactionMode: Int = 0

    override fun getTitle(): String = getString(R.string.money_transfers_57)

    override fun getInfoCodeEnum(): InfoCodeEnum = InfoCodeEnum.EFT_Havale_Info

    /**
     * Builds the input components, and their order matters. onStepSubmit handles values in the
     * order they arrive and expects the source account and mode before the destination and amount.
     */
    override fun getInitialFragment(): FormStep {
            trackAdobeState("recordedmoneytransfer_new")

            // A single handler instance is shared by every component whose visibility depends on
            // the chosen mode.
            val formVisibilityHandler = TransferFormVisibilityHandler()

            components.add(ComponentFocusReceiver())
            components.add(ComponentSpaceSeparator())

            // The source account picker, which must be non-null to pass validation; onStepSubmit
            // takes the account and its type and currency from it.
            components.addProduct("tag_from_account", TransactionType.IntraBankToOtherAccount, true,
                    ValidatorNotNull(), true)

            components.addComponentSeparator(false)

            var moneySourceLabel = getString(R.string.money_transfers_12)
            components.addText(moneySourceLabel, "").setShouldDrawSeparator(false)
            components.add(ComponentSpaceSeparator())

            // The three options map to indexes 0, 1 and 2, which become transactionMode: branch
            // account, IBAN and card.
            val option = ComponentTripleSelectButton("tag_trans_type",
                    getString(R.string.transfer_other_branding),
                    getString(R.string.transfer_other_iban),
                    getString(R.string.transfer_other_card))
            // Starting on option 0 is why the branch and account number inputs start visible and
            // the IBAN and card inputs start hidden.
            option.setValue(0)
            option.setScopeChangeHandler(FromAccountChangeHandler())
            option.setShouldDrawSeparator(false)

            components.add(option)

            components.add(ComponentSpaceSeparator("tag_trans_type_separator"))
            // A searchable branch picker whose items come from CityBranchDataProvider; its value
            // is read only in branch mode.
            val branchComponent = ComponentDropSide<BranchModel>("tag_branch", getString(R.string.text_title_entermanualbranchsearch), getString(R.string.text_title_entermanualbranchsearch), CityBranchDataProvider())
            branchComponent.setInputValidator(ValidatorNotNull())
            branchComponent.setHidden(false)
            branchComponent.setScopeChangeHandler(formVisibilityHandler)
            branchComponent.setIsSearchable(true)

            components.add(branchComponent)

            // init() runs before the component is added.
            val accountNoComponent = ComponentAccountNumber("tag_account_no")
            accountNoComponent.init()
            accountNoComponent.setScopeChangeHandler(formVisibilityHandler)
            accountNoComponent.setHidden(false)
            components.add(accountNoComponent)

            // Hidden at first because option 0 is preselected.
            val ibanComponent = ComponentIbanEditText("tag_iban", getString(R.string.text_tip_transferinput_iban))
            ibanComponent.setHidden(true)
            ibanComponent.setScopeChangeHandler(formVisibilityHandler)
            ibanComponent.setInputValidator(ValidatorNotNull())
            components.add(ibanComponent)

            val creditCardComponent = ComponentCardNumberEditText("tag_card_no", getString(R.string.text_card_no_label))
            creditCardComponent.setHidden(true)
            creditCardComponent.setScopeChangeHandler(formVisibilityHandler)
            creditCardComponent.setInputValidator(ValidatorNotNull())
            components.add(creditCardComponent)

            val sendingAmountLabel = getString(R.string.payments_18)
            // Starts with a TL currency, but onStepSubmit overwrites the submitted amount's
            // currency with the source account's.
            val amount = components.addAmount("tag_amount", sendingAmountLabel, Currency("TL"))
            amount.setScopeChangeHandler(formVisibilityHandler)
            amount.setInputValidator(ValidatorAmount())

            // Five labels for the payment type choice; the label that gets picked is turned into
            // the request value on submit.
            val recurringTypes = arrayListOf(
                    getString(R.string.recurring_type_daily),
                    getString(R.string.recurring_type_weekly),
                    getString(R.string.recurring_type_monthly),
                    getString(R.string.recurring_type_quartely),
                    getString(R.string.recurring_type_yearly))


            // Index 4 and recurringTypes[4] preselect the fifth label, the one from
            // recurring_type_yearly; setValue below sets the same label again.
            val paymentTypeComponent = ComponentDropSide<String>("tag_payment_type", getString(R.string.money_transfers_21), recurringTypes, getString(R.string.money_transfers_21), 4, recurringTypes.get(4))
            paymentTypeComponent.setScopeChangeHandler(formVisibilityHandler)
            paymentTypeComponent.setHidden(false)
            paymentTypeComponent.setValue(recurringTypes.get(4))
            components.add(paymentTypeComponent)


            var descriptionLabel = getString(R.string.favourite_7)
            // Optional, with no validator and at most 30 characters; an empty description is left
            // out of the summary.
            components.addEditText("tag_desc", descriptionLabel, "").setMaxLength(30)

            descriptionLabel = getString(R.string.money_transfers_41)

            // The record name must not be empty and is limited to 30 characters.
            val recordNameComponent = components.addEditText("TAG_RECORD_NAME", descriptionLabel, "")
            recordNameComponent.setMaxLength(30)
            recordNameComponent.setInputValidator(ValidatorNotEmptyString())
            // The tag lets onStepSubmit tell this step apart; null means no back button, and the
            // step shows a single action button.
            return FormFragment.newInstance(RECORDED_INPUT_TAG, components, null, FormFragment.SectionButton(R.string.button_3, true))
        }

    override fun onReady() {

    }

    /**
     * Handles both steps. The input tag collects values and sends a confirm request, the confirm
     * tag sends the execute request, and any other tag does nothing.
     */
    override fun onStepSubmit(tag: String?, components: LinkedList<FormComponentAdapter<Any>>, arguments: Bundle?) {
        if (tag == RECORDED_INPUT_TAG) {
            for (fragment in components) {
                when (fragment.tag) {
                    "tag_from_account" -> {
                        val fromAccountModel = fragment.value as ComponentProductSelection.ProductSelectionModel
                        // Sets fromAccount, which the account number and amount cases read later
                        // in the same loop.
                        fromAccount = fromAccountModel.account.account
                    }
                    "tag_trans_type" -> this.transactionMode = fragment.value as Int
                    "tag_desc" -> description = fragment.value as String
                    "tag_payment_type" -> {
                        paymentType = fragment.value as String
                        // Keeps the visible label for the summary and the value derived from it
                        // for the request.
                        paymentTypeEnum = AssistantIntents.paymentTypeFromLabel(context, paymentType).toString()
                    }
                    "TAG_RECORD_NAME" -> recordName = fragment.value as String
                    "tag_branch" -> {

                        // Outside branch mode the branch value is ignored, and branchModel keeps
                        // any earlier value.
                        if (transactionMode == 0) {
                            branchModel = fragment.value as BranchModel
                        }
                    }
                    "tag_account_no" -> {
                        if (transactionMode == 0) {
                            accountNo = (fragment.value as ComponentAccountNumber.AccountNumberInputModel).number
                            mtNo = (fragment.value as ComponentAccountNumber.AccountNumberInputModel).extension
                            // With no branchModel the city and branch codes fall back to 0 and
                            // their names to null.
                            city.code = (branchModel?.cityCode ?: 0L)
                            city.name = branchModel?.cityName
                            branch.city = city
                            branch.name = branchModel?.branchName
                            branch.code = (branchModel?.branchCode ?: 0L)
                            toAccount.number = accountNo
                            // The extension string is parsed as an integer, so "07" becomes 7; an
                            // empty or non-numeric extension throws NumberFormatException.
                            toAccount.order = Integer.parseInt(mtNo)
                            // The destination takes its account type and currency from the source
                            // account and is given category C.
                            toAccount.type = fromAccount.type
                            toAccount.branch = branch
                            toAccount.currency = fromAccount.currency
                            toAccount.setCategory(AccountCategory.C)

                        }
                    }
                    "tag_iban" -> {
                        if (transactionMode == 1) {
                            iban = fragment.value as IBAN
                        }
                    }
                    "tag_card_no" -> {
                        if (transactionMode == 2) {
                            val card = Card()
                            // A new Card holds the encrypted number and is marked as encrypted;
                            // the summary and onStepCancel decrypt it again when it is shown.
                            card.cardNumber = INGApplication.getInstance().crypt.encrypt((fragment.value as Card).cardNumber)
                            card.setIsEncrypted(true)
                            this.card = card
                        }
                    }
                    "tag_amount" -> {
                        // Reassigns the field (the local in getInitialFragment is unrelated) and
                        // forces the source account's currency onto the amount.
                        amount = fragment.value as Amount
                        amount.currency = fromAccount.currency
                    }
                }
            }
            // Each mode sends one destination and a matching transaction type: toAccount in mode
            // 0, iban in mode 1 and card in mode 2. The card request has no payment type. Any
            // other mode value sends no request.
            when (this.transactionMode) {
                0 -> this@CreateRecordedTransferToOtherINGPresenter.service.confirmRecord(ConfirmInsertMoneyTransferRecordRequest(fromAccount,
                        amount, recordName, paymentTypeEnum, description,
                        null, toAccount, null, TransactionType.IntraBankToAccount.name,
                        null, null, null, null), this@CreateRecordedTransferToOtherINGPresenter)
                1 -> this@CreateRecordedTransferToOtherINGPresenter.service.confirmRecord(ConfirmInsertMoneyTransferRecordRequest(fromAccount,
                        amount, recordName, paymentTypeEnum, description,
                        iban, null, null, TransactionType.IntraBankToIBAN.name,
                        null, null, null, null), this@CreateRecordedTransferToOtherINGPresenter)
                2 -> this@CreateRecordedTransferToOtherINGPresenter.service.confirmRecord(ConfirmInsertMoneyTransferRecordRequest(fromAccount,
                        amount, recordName, null, description,
                        null, null, null, TransactionType.IntraBankToDebitCard.name,
                        null, null, null, card), this@CreateRecordedTransferToOtherINGPresenter)
            }
        } else if (tag == RECORDED_CONFIRM_TAG) {
            // Uses the transactionId stored by onConfirmed.
            service.executeRecord(ExecuteInsertMoneyTransferRecordRequest(transactionId), this)
        }
    }

    /**
     * Only leaving the confirm step matters here, and only in card mode. The card is decrypted in
     * place so the input shows the plain number, and a later resubmit builds and encrypts a fresh
     * Card.
     */
    override fun onStepCancel(tag: String?) {
        if (tag == RECORDED_CONFIRM_TAG) {
            for (component in components) {
                when (component.tag) {
                    // Going back to the input step shows the card number decrypted again
                    "tag_card_no" -> if (transactionMode == 2) {
                        card.cardNumber = INGApplication.getInstance().crypt
                                .decrypt(card.cardNumber)
                        card.setIsEncrypted(false)
                        (component as FormComponentAdapter<Any>).value = card
                    }
                }
            }
        }
    }

    /**
     * Runs when the confirm call succeeds. It stores the id and identification for the execute
     * step, then builds a read-only summary from the fields filled in onStepSubmit.
     */
    override fun onConfirmed(response: ConfirmInsertMoneyTransferRecordResponse) {
        transactionId = response.transactionId
        mIdentification = response.identification

        val components = ComponentList()

        val fromAccountName = getString(R.string.money_transfers_63)
        // fromAccountValue is reused as a scratch variable for the value of each summary row, not
        // only the source account.
        var fromAccountValue = AmountFormatter2.formatFullAccount(fromAccount)
        components.addSimple(R.string.money_transfers_63, fromAccountName, fromAccountValue)

        // Shows only the destination matching the mode, so it reads just the field that mode
        // filled.
        when (transactionMode) {
            0 -> {
                val transferTo = getString(R.string.money_transfers_31)
                fromAccountValue = AmountFormatter2.formatFullAccount(toAccount)
                components.addSimple(R.string.money_transfers_31, transferTo, fromAccountValue)
            }
            1 -> {
                val transferTo = getString(R.string.money_transfers_43)
                val ibanValue = AmountFormatter2.formatIban(iban.value)
                components.addSimple(R.string.money_transfers_43, transferTo, ibanValue)
            }
            2 -> {
                val transferTo = getString(R.string.money_transfers_44)
                // Decrypts only for display; the stored card keeps its encrypted number.
                val cardNumber = AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(card.cardNumber))
                components.addSimple(R.string.money_transfers_44, transferTo, cardNumber)
            }
        }

        // The holder name is shown with AmountFormatter2.maskNameInitials applied.
        if (mIdentification != null) {
            val toAccountIdNameLabel = context!!.getString(R.string.payments_27)
            val toAccountIdName = AmountFormatter2.maskNameInitials(mIdentification?.fullName)
            components.addSimple(R.string.payments_27, toAccountIdNameLabel, toAccountIdName)
        }


        val operationType = getString(R.string.qmatic_11)
        fromAccountValue = getString(R.string.money_transfers_57)
        components.addSimple(R.string.qmatic_11, operationType, fromAccountValue)


        val transferAmountName = getString(R.string.money_transfers_9)
        fromAccountValue = AmountFormatter2.formatAmountTwoDecimals(amount)
        components.addSimple(R.string.money_transfers_9, transferAmountName, fromAccountValue)

        // The payment type row is left out in card mode, which matches the null payment type in
        // that request.
        if (transactionMode != 2) {
            val paymentTypeName = getString(R.string.money_transfers_21)
            components.addSimple(R.string.money_transfers_21, paymentTypeName, paymentType)
        }
        // An empty description adds no row.
        if (description != "") {
            val descriptionName = getString(R.string.money_transfers_11)
            components.addSimple(R.string.money_transfers_11, descriptionName, description)
        }
        val recordName = getString(R.string.money_transfers_41)
        components.addSimple(R.string.money_transfers_41, recordName, this.recordName)

        // This literal matches RECORDED_CONFIRM_TAG, which onStepSubmit and onStepCancel compare
        // against; the step has back and confirm buttons.
        val fragment = FormFragment.newInstance("TAG_CONFIRM", components, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton())
        formView.openStep("TAG_CONFIRM", fragment)
    }

    /**
     * Runs after the execute call succeeds. It builds the success page and launches it with a
     * transaction type matching the mode.
     */
    override fun onExecuted(response: ExecuteInsertMoneyTransferRecordResponse) {
        val tabbedAction = TabbedFormSuccessAction(0)
        // The success page button opens DashboardActivity, labelled with the recorded transfers
        // text.
        val successAction = ActivityLaunchAction(getString(R.string.text_button_recorded_transfers), DashboardActivity::class.java)

        // Passed empty, so the success page gets no extra actions.
        val subActions = LinkedList<SuccessAction>()

        val gifInfo = SuccessPageInfo(getString(R.string.desc_transactionrecord_okay_info), null, null, null)
        val dialogModel = SuccessPageModel.Builder().title(getString(R.string.text_title_recorded)).isPrimaryHtml(false).info(gifInfo).gifId(R.drawable.img_success).build()

        // The three calls differ only in the transaction type; any other mode launches nothing.
        when (transactionMode) {
            0 -> SuccessActivity.launchWithButtons(context as Activity?, dialogModel, tabbedAction, successAction, null, subActions, true, TransactionType.IntraBankToAccount, true)
            1 -> SuccessActivity.launchWithButtons(context as Activity?, dialogModel, tabbedAction, successAction, null, subActions, true, TransactionType.IntraBankToIBAN, true)
            2 -> SuccessActivity.launchWithButtons(context as Activity?,
                    dialogModel, tabbedAction, successAction, null, subActions, true, TransactionType.IntraBankToDebitCard, true)
        }
    }

    override fun getOptionsMenuResourceId(): Int {
        return R.menu.menu_common_options
    }

    /**
     * RECORDED_INPUT_TAG and RECORDED_CONFIRM_TAG are the step tags shared by the step handlers.
     */
    companion object intentFactory {
        private const val RECORDED_INPUT_TAG = "TAG_INPUT"
        private const val RECORDED_CONFIRM_TAG = "TAG_CONFIRM"

        /**
         * The order of this list sets the tab order of the tabbed form, and currentTab in
         * createIntent selects a tab from it.
         */
        private val presenterClasses = ArrayList<Class<out NSteppedFormPresenter>>(listOf<Class<out NSteppedFormPresenter>>(CreateRecordedTransferToOtherINGPresenter::class.java, CreateRecordedTransferToEFTPresenter::class.java))

        /**
         * Builds the intent for NSteppedFormActivity hosting NTabbedFormPresenter, which gets both
         * presenter classes as tabs. The intent also carries the corporate theme, the recorded
         * transfers title and a Full auth level, and currentTab may be null.
         */
        fun createIntent(context: Context, currentTab: Int?): Intent {
            val intent = Intent(context, NSteppedFormActivity::class.java)
            intent.putExtra("presenters", presenterClasses)
            intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate)
            intent.putExtra("tabbedFormTitle", context.getString(R.string.text_title_recorded))
            intent.putExtra("presenterClass", NTabbedFormPresenter::class.java)
            intent.putExtra("currentTab", currentTab)
            intent.putExtra("level", arrayOf(AuthLevelTypeEnum.Full))
            return intent
        }
    }

}
