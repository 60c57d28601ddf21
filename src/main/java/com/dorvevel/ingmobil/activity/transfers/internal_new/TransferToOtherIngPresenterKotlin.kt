/*
 * Runs a stepped form for intra-bank transfers to another account, addressed by branch and account
 * number, by IBAN or by debit card number. The input step built in getInitialFragment is submitted
 * to onStepSubmit, which calls the matching confirm service. Its callback stores the transaction
 * id and authentication data, and buildConfirmComponents opens the confirm step. Submitting that
 * step goes through submitTransfer, optionally via an SMS code page, to the execute service, whose
 * callback opens the receipt screen. Favourite, inner-menu and re-transfer entries are driven by
 * flags read from the saved bundle in onCreate, which must run before the other steps read them.
 */
package com.dorvevel.ingmobil.activity.transfers.internal_new

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAccountNumber
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCardNumberEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePicker
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditableAmount
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditableText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEmail
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentIbanEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentKmhView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSaveTransaction
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTripleSelectButton
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorEmail
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyTrimmedString
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.AccountCategory
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Branch
import com.dorvevel.networking.model.common.Card
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.common.Fee
import com.dorvevel.networking.model.common.IBAN
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.Identification
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.MailAddress
import com.dorvevel.networking.model.common.PaymentType
import com.dorvevel.networking.model.common.PhoneNumber
import com.dorvevel.networking.model.common.Receipt
import com.dorvevel.networking.model.common.TransactionDetail
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.mbr.BranchModel
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum
import com.dorvevel.networking.model.request.favourite_transactions.UpdateFavouriteTransactionRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest
import com.dorvevel.networking.model.response.account.GetMoneyTransferTransactionDetailResponse
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmIntTrxToDebitCardResponse
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteIntTrxToDebitCardResponse
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse

import java.util.ArrayList
import java.util.Date
import java.util.LinkedList

import unnamed.AccountFormStateHandler
import unnamed.ApprovalResourceHelper
import unnamed.AssistantIntents
import unnamed.CityBranchDataProvider
import unnamed.ErrorParser
import unnamed.FavouriteTransactionApi
import unnamed.FormStep
import unnamed.FromAccountChangeHandler
import unnamed.InternalIbanTransferConfirmCallback
import unnamed.InternalIbanTransferExecuteCallback
import unnamed.InternalTransferRequestHolder
import unnamed.IntTrxDebitCardConfirmCallback
import unnamed.IntTrxDebitCardExecuteCallback
import unnamed.InvestmentTags
import unnamed.MoneyOrderToAccountConfirmCallback
import unnamed.MoneyOrderToAccountExecuteCallback
import unnamed.SuccessScreen
import unnamed.TransferFormLauncher
import unnamed.TransferOrderService
import unnamed.TransferRequestModel
import unnamed.UpdateFavouriteListener
import unnamed.AmountFormatter2
import unnamed.Instantiator

/**
 * The presenter itself is passed as every confirm, execute and favourite-update callback. Values
 * written into its fields during one step (transactionId, selectedTransactionType,
 * confirmComponents, amount, date) are therefore the ones read by later steps and by the receipt
 * screen.
 */
class TransferToOtherIngPresenterKotlin(view: NSteppedFormView) : NSteppedFormPresenter(view),
                                                                    UpdateFavouriteListener,
                                                                    MoneyOrderToAccountConfirmCallback,
                                                                    IntTrxDebitCardConfirmCallback,
                                                                    InternalIbanTransferConfirmCallback,
                                                                    MoneyOrderToAccountExecuteCallback,
                                                                    IntTrxDebitCardExecuteCallback,
                                                                    InternalIbanTransferExecuteCallback {

    /**
     * Pre-built requests restored from the bundle under the TransactionType names. They stay null
     * for a new transfer, and any that are present seed originalAmount, originalExplanation and
     * transferState in onCreate.
     */
    private var ibanTransferRequest: ConfirmInternalMoneyTransferToIbanRequest? = null
    private var moneyOrderTransferRequest: ConfirmMoneyOrderToAccountRequest? = null
    private var debitCardTransferRequest: ConfirmIntTrxToDebitCardRequest? = null
    /**
     * Wraps the service and the three restored requests. onReady reads favourite data from it or
     * asks it to execute, and the confirm step writes an edited amount and description back into
     * its requests.
     */
    private var transferState: InternalTransferRequestHolder? = null
    private var transactionDetail: TransactionDetail? = null
    private var favouriteUpdater: FavouriteTransactionApi? = null
    private var selectedAccount: AccountListItem? = null
    // TransferType
    private var transferTypeButton: ComponentTripleSelectButton? = null
    /**
     * Filled by each confirm callback together with transactionId, phoneNumbers and
     * authenticationRequired, and passed to showSmsOtpPage when the SMS step is needed.
     */
    private var commTransactionId: Int = 0
    private var phoneNumbers: List<PhoneNumber>? = null
    /**
     * When true, the first submit of the confirm step opens the SMS page instead of executing.
     * onActivityResult with REQUEST_AUTH_CODE then calls submitTransfer(false), which skips this
     * check and executes.
     */
    private var authenticationRequired: Boolean = false
    /**
     * Initial index for the transfer type button, using the companion constants (0 account number,
     * 1 IBAN, 2 debit card). It is read from the bundle and reset to 0 when the preselected source
     * account is foreign.
     */
    private var transferType: Int = 0
    private var amount: Amount? = null
    private var date: Date? = null
    private var debitCard: Card? = null
    private var transactionId: Long = 0
    /**
     * These three are set in submitTransfer right before execution and handed to
     * SuccessScreen.showSuccess. The future-dated one is the FutureDated counterpart of the chosen
     * type, for example FutureDatedIntraBankToIBAN for an IBAN transfer.
     */
    private var transactionType: TransactionType? = null
    private var confirmedTransactionType: TransactionType? = null
    private var futureDatedTransactionType: TransactionType? = null
    private var paymentType: PaymentType? = null
    private var iban: IBAN? = null
    private var toCard: Card? = null
    private var transferRequest: TransferRequestModel? = null
    private var transferHandler: SuccessScreen? = null
    /**
     * Entry-mode flags from the bundle. fromFavourite runs a stored transfer, and together with
     * fromInnerMenu it edits the favourite instead of sending it. isReTransfer repeats a past
     * transfer with a pre-filled input step, and fromRecorded only affects the success screen.
     */
    private var isReTransfer = false
    private var reTransferDetail: GetMoneyTransferTransactionDetailResponse? = null
    private var fromFavourite = false
    private var fromInnerMenu = false
    private var fromRecorded = false
    /**
     * Snapshot of the restored request's amount and explanation. The confirm step compares the
     * edited values against it, and when either is null that comparison is skipped entirely.
     */
    private var originalAmount: Amount? = null
    private var originalExplanation: String? = null
    /**
     * Set once an edited favourite has been sent back for confirmation. Afterwards the confirm
     * step shows the amount and description as read-only rows, and later submits go straight to
     * submitTransfer.
     */
    private var confirmed = false
    private var fromAccount: Account? = Account()
    private var mailAddress: MailAddress = MailAddress()
    private var saveTransactionName: String = ""
    private var explanation: String = ""
    /**
     * Reused for every confirm step: each confirm callback clears it before buildConfirmComponents
     * adds rows, and submitTransfer serialises it as the approval data.
     */
    private var confirmComponents: ComponentList = ComponentList()
    private var inputComponents: ComponentList = ComponentList()
    /**
     * Chooses which execute service submitTransfer calls. It is set from the type button on the
     * input step and overwritten by buildConfirmComponents with the type of the confirmed request.
     */
    private var selectedTransactionType: TransactionType = TransactionType.IntraBankToAccount

    init {
        this.dataFactory
    }

    private val transferService = Instantiator.createInstance(TransferOrderService::class.java) as TransferOrderService
    private val paymentTypeLabels = ArrayList<String>()
    private val paymentTypes = ArrayList<PaymentType>()
    /**
     * Index into paymentTypeLabels used as the preselected payment type; with the five labels
     * added in onCreate, index 4 is the other-payments label.
     */
    private val defaultPaymentTypeIndex = 4

    /**
     * Must run before getInitialFragment, which reads the flags, selectedAccount, transferType and
     * the payment type lists filled here. With no saved bundle all flags stay false and every
     * restored request stays null, which is the plain new-transfer path.
     */
    override fun onCreate(context: Context, savedState: Bundle?) {
        super.onCreate(context, savedState)

        // Get initial data from bundle
        if (savedState != null) {
            fromFavourite = savedState.getBoolean("fromFavourite", false)
            fromInnerMenu = savedState.getBoolean("fromInnerMenu", false)
            fromRecorded = savedState.getBoolean("fromRecorded", false)
            // Keys are read as literal strings; a bundle filled under other names silently falls
            // back to the defaults (false, null, 0).
            isReTransfer = savedState.getBoolean("AccountTransactionActivity.EXTRA_IS_RE_TRANSFER", false)
            transactionDetail = savedState.get("transactionDetail") as TransactionDetail?
            reTransferDetail = savedState.getSerializable("AccountTransactionActivity.EXTRA_RE_TRANSFER_TRANSACTION") as GetMoneyTransferTransactionDetailResponse?
            ibanTransferRequest = savedState.getSerializable(TransactionType.IntraBankToIBAN.name) as ConfirmInternalMoneyTransferToIbanRequest?
            moneyOrderTransferRequest = savedState.getSerializable(TransactionType.IntraBankToAccount.name) as ConfirmMoneyOrderToAccountRequest?
            debitCardTransferRequest = savedState.getSerializable(TransactionType.IntraBankToDebitCard.name) as ConfirmIntTrxToDebitCardRequest?
            selectedAccount = savedState.getSerializable("selected_account_from_account_list") as AccountListItem?
            transferType = savedState.getInt("param_transfer_type", 0)
        }

        // Save original amount/explanation values if the transfer is from favourite and also hidden card no if it's a DebitCard transfer.
        if (ibanTransferRequest != null) {
            // If several requests are restored, each later block overwrites the snapshot. The
            // debit card request therefore wins over the account request, which wins over the IBAN
            // request.
            originalAmount = ibanTransferRequest?.amount?.clone()
            originalExplanation = ibanTransferRequest?.explanation
        }
        if (moneyOrderTransferRequest != null) {
            originalAmount = moneyOrderTransferRequest?.amount?.clone()
            originalExplanation = moneyOrderTransferRequest?.explanation
        }
        if (debitCardTransferRequest != null) {
            // The card number is decrypted in place on the restored request before the holder is
            // built from it, so later reads of that request see the decrypted number.
            debitCardTransferRequest!!.debitCard?.cardNumber = INGApplication.getInstance().crypt.decrypt(debitCardTransferRequest!!.debitCard?.cardNumber)
            originalAmount = debitCardTransferRequest?.amount?.clone()
            originalExplanation = debitCardTransferRequest?.explanation
        }

        // Init object holding all request info thru transfer state
        transferState = InternalTransferRequestHolder(
            transferService,
            ibanTransferRequest,
            moneyOrderTransferRequest,
            debitCardTransferRequest
        )

        // Handle favourite transaction logic
        favouriteUpdater = FavouriteTransactionApi()


        // Setup payment types and their labels
        paymentTypes.add(PaymentType.Rent)
        paymentTypes.add(PaymentType.OfficeRent)
        paymentTypes.add(PaymentType.OtherRents)
        paymentTypes.add(PaymentType.ECommerce)
        paymentTypes.add(PaymentType.OtherPayments)

        // Labels must stay in the same order as paymentTypes. The re-transfer fill in
        // getInitialFragment maps a type to its label by shared index, and defaultPaymentTypeIndex
        // points into this list.
        paymentTypeLabels.add(getString(R.string.transfers_payment_type_option_rent))
        paymentTypeLabels.add(getString(R.string.transfers_payment_type_option_office_room_rent))
        paymentTypeLabels.add(getString(R.string.transfers_payment_type_option_other_rents))
        paymentTypeLabels.add(getString(R.string.transfers_payment_type_option_e_commerce_payment))
        paymentTypeLabels.add(getString(R.string.transfers_payment_type_option_other_payments))
    }

    /**
     * An inner-menu favourite goes straight to a single editable confirm step built from
     * transferState. Any other favourite asks transferState to execute the stored request, and the
     * resulting confirm callback builds the confirm step. A re-transfer reopens the pre-filled
     * input step.
     */
    override fun onReady() {
        if (fromFavourite) {
            if (fromInnerMenu) {
                // If the user edits a favourite transaction, there is no need
                // for a two step confirmation process. Instead we display it all at once on the first confirmation form.
                val account = transferState?.fromAccount
                val toAccount = transferState?.toAccount
                val iban = transferState?.iban
                val card = transferState?.debitCard
                val amount = transferState?.amount
                val paymentType = transferState?.paymentType
                val description = transferState?.explanation ?: ""
                val transactionType = transferState?.transactionType

                // Identification, date and fee are passed as null and the overdraft flag as false.
                // With fromInnerMenu set, buildConfirmComponents skips the beneficiary, fee and
                // date rows anyway.
                buildConfirmComponents(
                    account,
                    toAccount,
                    iban,
                    card,
                    null,
                    amount,
                    paymentType,
                    description,
                    null,
                    transactionType!!,
                    null,
                    false,
                    null
                )
            } else
            // Otherwise the user is initiating a new transfer
            // where we display a two step confirm process, and execute the transfer right away.
                transferState?.executeRequest(
                    this,
                    this,
                    this
                )
        }
        // For a re-transfer the input step is opened explicitly with the fragment that
        // getInitialFragment pre-fills from reTransferDetail.
        if (reTransferDetail != null)
            formView.openStep(
                "",
                initialFragment
            )
    }

    /**
     * Favourite and re-transfer flows share one title, switched further by fromInnerMenu; a plain
     * new transfer gets its own title.
     */
    override fun getTitle(): String {
        return when {
            fromFavourite || isReTransfer -> {
                getString(
                    if (fromInnerMenu)
                        R.string.general_text_favourite_transactions
                    else
                        R.string.money_transfers_57
                )
            }
            else -> {
                getString(R.string.money_transfers_3)
            }
        }
    }

    /**
     * Builds the input step and adds the components for every transfer type. The branch, account,
     * IBAN, card, amount and payment type components share one AccountFormStateHandler as scope
     * change handler, while the type button uses a FromAccountChangeHandler. For a re-transfer,
     * fields are filled from reTransferDetail after the list is complete, by looking components up
     * through their tags.
     */
    override fun getInitialFragment(): FormStep {
        val components = ComponentList()
        val stateManager = AccountFormStateHandler()

        // Select source account
        components.addComponentSeparator(false)
        // The source selection carries tag_from_account, which onStepSubmit and the re-transfer
        // fill use to find it. A selectedAccount from the bundle becomes its pending value.
        val sourceProductSelection =
            components.addProduct("tag_from_account", TransactionType.IntraBankToOtherAccount, true, ValidatorNotNull(), true).apply {
                shouldDrawSeparator = false
            }

        selectedAccount?.let {
            sourceProductSelection.pendingValue = ComponentProductSelection.ProductSelectionModel(it)
        }
        components.addComponentSeparator(false)
        components.addText(getString(R.string.money_transfers_12), "", false, 20.0f, R.string.text_style_h2_black_soft, false)
        components.addComponentSeparator(false)

        // A foreign source account forces the account-number type (0), regardless of the type
        // restored from the bundle.
        if (selectedAccount != null && selectedAccount!!.isForeign) transferType = 0

        // Button type
        val ibanButton = components.addComponentTripleSelectButton(
            "tag_trans_type",
            getString(R.string.money_transfers_13),
            getString(R.string.money_transfers_14),
            getString(R.string.money_transfers_15)
        )
        // The current and the pending value get the same index, so the button starts on the
        // restored or forced type.
        ibanButton.value = transferType
        ibanButton.pendingValue = transferType
        ibanButton.setScopeChangeHandler(FromAccountChangeHandler())
        ibanButton.shouldDrawSeparator = false
        // Kept so getInfoCodeEnum can read the type currently selected on the input step.
        transferTypeButton = ibanButton
        components.addComponentSeparator(false)

        // Branch
        val branch = components.addComponentDropSide(
            "tag_branch", getString(R.string.money_transfers_142),
            getString(R.string.money_transfers_142), CityBranchDataProvider(0), ValidatorNotNull()
        )
        branch.setScopeChangeHandler(stateManager)
        branch.setIsSearchable(true)

        // Account
        val account = components.addComponentAccountNumber("tag_account_no")
        account.setScopeChangeHandler(stateManager)

        // Iban
        val iban = components.addComponentIbanEditText("tag_iban", getString(R.string.money_transfers_22), ValidatorNotNull())
        iban.setScopeChangeHandler(stateManager)

        // Card
        val card =
            components.addComponentCardNumberEditText("tag_card_no", getString(R.string.money_transfers_23), ValidatorNotNull())
        card.setScopeChangeHandler(stateManager)

        // Amount
        val amount = components.addAmount("tag_amount", getString(R.string.payments_18))
        amount.setScopeChangeHandler(stateManager)
        // The send-balance button copies the source selection's available balance, without
        // overdraft, into this amount field once a source account is validly selected.
        amount.setSendAvailableBalanceButtonClickListener(SendBalanceClickListener(amount, stateManager, sourceProductSelection))
        // Caps the amount input at 13 characters.
        amount.setMaxLength(13)

        // Date
        components.addDatePicker("tag_date", getString(R.string.money_transfers_10), ValidatorNotNull())

        // Payment type
        val paymentType = ComponentDropSide<String>(
            "tag_payment_type", getString(R.string.money_transfers_21), paymentTypeLabels,
            getString(R.string.money_transfers_21), defaultPaymentTypeIndex, getString(R.string.transfers_payment_type_option_other_payments)
        )
        paymentType.setScopeChangeHandler(stateManager)
        paymentType.setHidden(false)
        // Starts on the label at defaultPaymentTypeIndex; onStepSubmit later maps the chosen label
        // text back to a PaymentType.
        paymentType.value = paymentTypeLabels[defaultPaymentTypeIndex]
        components.add(paymentType)

        // Description
        components.addEditText("tag_desc", getString(R.string.favourite_7), "").setMaxLength(30)


        // If it's a re transfer then fill the form with data from the transfer that it wants to repeat
        if (isReTransfer && reTransferDetail != null) {
            // Each component is looked up by tag and left untouched if the lookup returns null.
            // The sender account replaces any selectedAccount set above.
            val from = components.findByTag("tag_from_account") as ComponentProductSelection?
            from?.pendingValue = ComponentProductSelection.ProductSelectionModel(reTransferDetail!!.senderAccount)

            // Fill branch
            val origBranch = reTransferDetail!!.receiverAccount?.account?.branch
            if (origBranch != null) {
                val origCity = origBranch.city
                // Branch and city codes are converted to Long. A missing city yields city code 0
                // and a null city name.
                val branchModel = BranchModel(origBranch.code.toLong(), origBranch.name, origCity?.code?.toLong() ?: 0, origCity?.name)
                val dropSide = components.findByTag("tag_branch") as ComponentDropSide<BranchModel>?
                dropSide?.setValue(branchModel)
            }

            // Fill Iban
            val componentIbanEditText = components.findByTag("tag_iban") as ComponentIbanEditText?
            componentIbanEditText?.value = reTransferDetail!!.receiverAccount?.iban

            // Fill amount
            val amtView = components.findByTag("tag_amount") as ComponentAmountView?
            amtView?.value = reTransferDetail!!.amount

            // Fill Card
            val cardNumEditText = components.findByTag("tag_card_no") as ComponentCardNumberEditText?
            cardNumEditText?.value = reTransferDetail!!.receiverCard

            // Fill Account
            val transAccount = reTransferDetail!!.receiverAccount?.account
            if (transAccount != null) {
                // The stored order number becomes the text extension of the account number input,
                // for example order 3 becomes "3".
                val accountNumberInputModel = ComponentAccountNumber.AccountNumberInputModel(
                    transAccount.number, transAccount.order.toString()
                )
                val accountNumber = components.findByTag("tag_account_no") as ComponentAccountNumber?
                accountNumber?.value = accountNumberInputModel
            }

            // Fill Payment Type
            var paymentTypeVal = ""
            // Finds the label whose index matches the stored payment type; for example, OtherRents
            // sits at index 2 and yields label 2. With no match the drop side is set to an empty
            // string.
            var count = 0
            for (paymentTypes1 in paymentTypes) {
                if (paymentTypes1 == reTransferDetail!!.paymentType) {
                    paymentTypeVal = paymentTypeLabels[count]
                }
                ++count
            }
            val componentDropSide = components.findByTag("tag_payment_type") as ComponentDropSide<String>?
            componentDropSide?.value = paymentTypeVal

            // Fill Description
            val editText = components.findByTag("tag_desc") as ComponentEditText?
            editText?.value = reTransferDetail!!.description
        }

        // The step name tagOtherInputForm is the key onStepSubmit uses to handle this form's
        // submit.
        val form = FormFragment.newInstance(
            "tagOtherInputForm",
            components,
            null,
            FormFragment.SectionButton.continueButton()
        )
        // Favourite flows hide the input step, since onReady either builds the confirm step or
        // executes the stored request directly.
        if (fromFavourite) form.setFormVisibility(View.GONE)
        return form
    }

    /**
     * Dispatches on the step name. tagOtherInputForm collects input and starts confirmation,
     * tagOtherConfirmForm applies favourite edits or executes, and tagOtherSave updates an
     * inner-menu favourite.
     */
    override fun onStepSubmit(stepName: String?, items: LinkedList<FormComponentAdapter<Any>>?, formState: Bundle?) {
        if (stepName == "tagOtherInputForm") {
            inputComponents = items as ComponentList
            val component = inputComponents.getComponent("tag_trans_type") as ComponentTripleSelectButton
            // A button value outside 0 to 2 leaves selectedTransactionType as it was, so the
            // previous or default type is used.
            when (component.value) {
                TRANSFER_TYPE_REGULAR -> selectedTransactionType = TransactionType.IntraBankToAccount
                TRANSFER_TYPE_IBAN -> selectedTransactionType = TransactionType.IntraBankToIBAN
                TRANSFER_TYPE_DEBIT_CARD -> selectedTransactionType = TransactionType.IntraBankToDebitCard
            }

            // Unwraps the selected product model down to the Account that the confirm calls and
            // transferRequest use.
            fromAccount = (items.findByTag("tag_from_account") as ComponentProductSelection?)?.value?.account?.account

            amount = (items.findByTag("tag_amount") as ComponentAmountView?)?.value
            date = (items.findByTag("tag_date") as ComponentDatePicker?)?.value
            explanation = (items.findByTag("tag_desc") as ComponentEditText?)?.value ?: ""

            val componentDropSide = items.findByTag("tag_payment_type") as ComponentDropSide<String>?
            paymentType = AssistantIntents.paymentTypeFromLabel(context, componentDropSide?.valueText)

            iban = (items.findByTag("tag_iban") as ComponentIbanEditText?)?.value

            toCard = (items.findByTag("tag_card_no") as ComponentCardNumberEditText?)?.value

            // Fresh destination objects; only the account-number branch fills them.
            val toCity = City()
            val toBranch = Branch()
            val toAccount = Account()

            when (selectedTransactionType) {
                TransactionType.IntraBankToAccount -> {
                    val accountNumberInputModel = (items.findByTag("tag_account_no") as ComponentAccountNumber?)?.value
                    val model = (items.findByTag("tag_branch") as ComponentDropSide<BranchModel>?)?.value
                    // Without a branch selection the city and branch stay as freshly constructed,
                    // and the city is still attached to the branch.
                    if (model != null) {
                        toCity.setCode(model.cityCode)
                        toCity.setName(model.cityName)
                        toBranch.setCode(model.branchCode)
                        toBranch.setName(model.branchName)
                    }
                    toBranch.setCity(toCity)

                    // The destination reuses the source account's currency and type, with category
                    // C.
                    toAccount.setCategory(AccountCategory.C)
                    toAccount.setCurrency(fromAccount?.getCurrency())
                    toAccount.setType(fromAccount?.getType())
                    toAccount.setBranch(toBranch)
                    toAccount.setNumber(accountNumberInputModel?.getNumber())
                    val orderStr = accountNumberInputModel?.getExtension()
                    // The extension text is parsed as the order, so "3" gives 3; a missing model
                    // or extension gives 0.
                    toAccount.setOrder(if (accountNumberInputModel != null && orderStr != null) Integer.parseInt(orderStr) else 0)

                    // transferRequest is built before the confirm call and kept for
                    // openReceiptScreen, which passes it to the success screen.
                    transferRequest = SuccessScreen.buildTransactionRequest(
                        selectedTransactionType,
                        fromAccount,
                        toAccount,
                        null,
                        null,
                        amount,
                        date,
                        explanation,
                        paymentType
                    )

                    // SEND MONEY ORDER TO ACCOUNT
                    TransferOrderService.confirmMoneyOrderToAccount(
                        transferService,
                        fromAccount,
                        toAccount,
                        amount,
                        date,
                        explanation,
                        paymentType,
                        TransferSourceTypesEnum.New,
                        this
                    )
                }
                TransactionType.IntraBankToIBAN -> {
                    transferRequest = SuccessScreen.buildTransactionRequest(
                        selectedTransactionType,
                        fromAccount,
                        null,
                        iban,
                        null,
                        amount,
                        date,
                        explanation,
                        paymentType
                    )

                    // SEND MONEY ORDER TO IBAN
                    TransferOrderService.confirmInternalTransferToIban(
                        transferService,
                        fromAccount,
                        iban,
                        amount,
                        date,
                        explanation,
                        paymentType,
                        TransferSourceTypesEnum.New,
                        this
                    )
                }
                // The card branch passes toCard as destination, and its confirm call, unlike the
                // other two, takes no payment type.
                TransactionType.IntraBankToDebitCard -> {
                    transferRequest = SuccessScreen.buildTransactionRequest(
                        selectedTransactionType,
                        fromAccount,
                        null,
                        null,
                        toCard,
                        amount,
                        date,
                        explanation,
                        paymentType
                    )

                    // SEND MONEY ORDER FROM DEBIT TO CARD
                    TransferOrderService.confirmIntTrxToDebitCard(
                        transferService,
                        fromAccount,
                        toCard,
                        amount,
                        date,
                        explanation,
                        TransferSourceTypesEnum.New,
                        this
                    )
                }
                else -> {}
            }
        } else if (stepName == "tagOtherConfirmForm") {
            // For a favourite, the payment type stored in transferState replaces the one collected
            // on the input step.
            if (transferState?.paymentType != null) {
                paymentType = transferState?.paymentType
            }

            var editedAmount: Amount? = null
            var editedExplanation: String = ""

            // Collects the editable values by tag; items is expected to be non-null for this step.
            for (comp in items!!) {
                val tag = comp.tag
                if (tag == "tag_amount") {
                    editedAmount = (comp as ComponentEditableAmount).value
                } else if (tag == "tag_desc") {
                    editedExplanation = (comp as ComponentEditableText).value
                } else if (tag == "tag_save_transaction") {
                    saveTransactionName = (comp.value as String?) ?: ""
                } else if (tag == InvestmentTags.getEmailTag()) {
                    // The email component's text becomes the mailAddress passed to the execute
                    // call; that component is only added for dates that are not today.
                    mailAddress.address = comp.value as String
                }
            }

            // Skipped after the first re-confirmation or when no snapshot exists. For a directly
            // executed favourite, && binds before ||. An original amount of 100.00 edited to
            // 150.00 triggers re-confirmation, and so does any change of description even with the
            // amount unchanged. Otherwise the transfer is submitted as is.
            if (!confirmed) if (originalAmount == null || originalExplanation == null) {
                // Do nothing, it means that originalAmount or originalExplanation are not initialized.
            } else if (fromFavourite && !fromInnerMenu) {
                if (editedAmount != null && originalAmount!!.value != editedAmount.value || originalExplanation != editedExplanation) {
                    // Change original values of request to compare values.
                    confirmed = true
                    // The fields and every restored request get the edited values. transferState
                    // then re-runs the request, so a new confirm callback rebuilds the confirm
                    // step with the new transaction id.
                    amount = editedAmount
                    explanation = editedExplanation
                    if (transferState != null) {
                        if (transferState!!.ibanRequest != null) {
                            transferState!!.ibanRequest!!.setAmount(editedAmount)
                            transferState!!.ibanRequest!!.setExplanation(editedExplanation)
                        }

                        if (transferState!!.accountRequest != null) {
                            transferState!!.accountRequest!!.setAmount(editedAmount)
                            transferState!!.accountRequest!!.setExplanation(editedExplanation)
                        }

                        if (transferState!!.cardRequest != null) {
                            transferState!!.cardRequest!!.setAmount(editedAmount)
                            transferState!!.cardRequest!!.setExplanation(editedExplanation)
                        }
                    }
                    transferState?.executeRequest(
                        this,
                        this,
                        this
                    )
                    // Returning here keeps submitTransfer from executing with the transaction id
                    // of the previous confirmation.
                    return
                }
            }

            // Asks for SMS authentication when the confirm response required it.
            submitTransfer(true)
        } else if (stepName.equals("tagOtherSave")) {
            var newAmount: Amount? = null
            var newExplanation: String? = null
            var newName: String? = null
            for (component in items!!) {
                val tag = component.tag
                if (tag == null) {
                    continue
                } else if (tag == "tag_update_name") {
                    newName = (component as ComponentEditableText).value
                } else if (tag == "tag_amount") {
                    newAmount = (component as ComponentEditableAmount).value
                } else if (tag == "tag_desc") {
                    newExplanation = (component as ComponentEditableText).value
                }
            }

            // Only an inner-menu favourite is updated. The favourite id comes from
            // transactionDetail, and onUpdateFavourite handles the success.
            if (fromInnerMenu && fromFavourite) {
                val updateRequest = UpdateFavouriteTransactionRequest()
                updateRequest.setFavouriteId(transactionDetail?.transactionId)
                updateRequest.setTransactionAmount(newAmount)
                updateRequest.setFavouriteDescription(newExplanation)
                updateRequest.setFavouriteName(newName)
                // The user id is taken from the decrypted session held by the application.
                updateRequest.setUserId(INGApplication.getInstance().appSession.decryptedSession)
                favouriteUpdater?.updateFavouriteTransaction(updateRequest, this)
            }
        }
    }

    /**
     * Executes the confirmed transaction. With auth true and authentication required, it opens the
     * SMS page instead. Otherwise it sets the three receipt types and calls the execute service
     * matching selectedTransactionType, with this presenter as callback. A type outside the three
     * intra-bank ones does nothing.
     */
    private fun submitTransfer(auth: Boolean) {
        if (authenticationRequired && auth) {
            showSmsOtpPage(phoneNumbers, transactionId, commTransactionId)
        } else {
            if (selectedTransactionType == TransactionType.IntraBankToAccount) {
                transactionType = TransactionType.IntraBankToAccount
                confirmedTransactionType = TransactionType.IntraBankToAccount
                futureDatedTransactionType = TransactionType.FutureDatedIntraBankToAccount

                // The confirm step's components are serialised as approval data sent with the
                // execution.
                val approveData = ApprovalResourceHelper.formComponentsToJson(context, confirmComponents)

                transferService.executeMoneyOrderToAccount(
                    transactionId,
                    mailAddress,
                    paymentType,
                    TransferSourceTypesEnum.New,
                    this,
                    fromFavourite,
                    approveData,
                    saveTransactionName
                )
            } else if (selectedTransactionType == TransactionType.IntraBankToIBAN) {
                transactionType = TransactionType.IntraBankToIBAN
                confirmedTransactionType = TransactionType.IntraBankToIBAN
                futureDatedTransactionType = TransactionType.FutureDatedIntraBankToIBAN

                val approveData = ApprovalResourceHelper.formComponentsToJson(context, confirmComponents)

                // The IBAN execute call takes a leading boolean and puts transactionId after the
                // mail address, unlike the account call.
                transferService.executeInternalTransferToIban(
                    false,
                    mailAddress,
                    transactionId,
                    paymentType,
                    TransferSourceTypesEnum.New,
                    this,
                    fromFavourite,
                    approveData,
                    saveTransactionName
                )
            } else if (selectedTransactionType == TransactionType.IntraBankToDebitCard) {
                transactionType = TransactionType.IntraBankToDebitCard
                confirmedTransactionType = TransactionType.IntraBankToDebitCard
                futureDatedTransactionType = TransactionType.FutureDatedIntraBankToDebitCard

                val approveData = ApprovalResourceHelper.formComponentsToJson(context, confirmComponents)

                // The card execute call carries no payment type.
                transferService.executeIntTrxToDebitCard(
                    transactionId,
                    mailAddress,
                    TransferSourceTypesEnum.New,
                    this,
                    fromFavourite,
                    approveData,
                    saveTransactionName
                )
            }
        }
    }

    // Handle SMS verification
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result of the SMS request re-enters submitTransfer, with auth false so
        // the SMS page is not shown again.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_AUTH_CODE) submitTransfer(false)
    }

    /**
     * Fills confirmComponents in display order: source account, destination by type, masked
     * beneficiary name, amount, fee, total, date, payment type, description, email for non-today
     * dates, save option and overdraft message. It then opens the step, with the section name and
     * buttons depending on the favourite flags. The confirm callbacks clear confirmComponents
     * before calling it; onReady calls it on the list as it stands.
     */
    private fun buildConfirmComponents(
        fromAccount: Account?,
        toAccount: Account?,
        iban: IBAN?,
        debitCard: Card?,
        identification: Identification?,
        amount: Amount?,
        paymentType: PaymentType?,
        explanation: String,
        date: Date?,
        transactionType: TransactionType,
        fee: Fee?,
        kmhFlag: Boolean,
        kmhMessage: String?
    ) {
        selectedTransactionType = transactionType // Determines which service is used when the transfer is submitted.

        // If updating favourite transaction from favourite inner menu form.
        if (fromInnerMenu) {
            // Editing a favourite from the inner menu adds a name field, prefilled from
            // transactionDetail, that must not be empty after trimming.
            val componentEditText = confirmComponents.addEditableText(
                "tag_update_name",
                getString(R.string.favourite_5),
                transactionDetail?.favouriteName ?: ""
            )
            componentEditText.setInputValidator(ValidatorNotEmptyTrimmedString())
        }

        confirmComponents.addSimple(R.string.money_transfers_30, getString(R.string.money_transfers_30), AmountFormatter2.formatFullAccount(fromAccount))
        // Only one destination row is added, chosen by transactionType; IBAN and card numbers are
        // shown in groups of four characters.
        if (transactionType == TransactionType.IntraBankToAccount) {
            confirmComponents.addSimple(R.string.money_transfers_31, getString(R.string.money_transfers_31), AmountFormatter2.formatFullAccount(toAccount))
        } else if (transactionType == TransactionType.IntraBankToIBAN)
            confirmComponents.addSimple(R.string.money_transfers_43, getString(R.string.money_transfers_43), AmountFormatter2.insertSpacesEvery4(iban?.value))
        else if (transactionType == TransactionType.IntraBankToDebitCard) {

            this.debitCard = debitCard
            // Outside the inner menu the card number is decrypted in place before display;
            // debitCard must be non-null for a card transfer.
            if (!fromInnerMenu && debitCard != null) debitCard.cardNumber = INGApplication.getInstance().crypt.decrypt(
                    debitCard.cardNumber
            )
            confirmComponents.addSimple(R.string.money_transfers_44, getString(R.string.money_transfers_44), AmountFormatter2.insertSpacesEvery4(debitCard!!.cardNumber))
        }

        if (!fromInnerMenu && identification != null) {
            // The beneficiary's full name is shown only masked to initials, and only when it is
            // present and not empty.
            if (identification.fullName != null && identification.fullName.isNotEmpty()) confirmComponents.addSimple(R.string.money_transfers_37, getString(R.string.money_transfers_37),
                AmountFormatter2.maskNameInitials(identification.fullName)
            )
        }
        // If updating a favourite transfer, the amount is displayed as editable so that its value can be changed.
        if (fromFavourite && !confirmed) {
            confirmComponents.addEditableAmount("tag_amount", getString(R.string.payments_18), amount)
        } else confirmComponents.addSimple(R.string.money_transfers_9, context.getString(R.string.money_transfers_9), AmountFormatter2.formatAmountTwoDecimals(this.amount))

        if (!fromInnerMenu) {
            // If fee is not null, add it.
            if (fee != null) {
                // The fee row is the total minus the transaction amount, in the total's currency;
                // for example, a total of 105.50 and a transaction of 100.00 give 5.50.
                val amount1 = Amount(fee.getTotalAmount().getCurrency(), fee.getTotalAmount().getValue() - fee.getTransactionAmount().getValue())
                confirmComponents.addSimple(R.string.money_transfers_38, getString(R.string.money_transfers_38),
                    AmountFormatter2.formatAmountTwoDecimals(amount1)
                )

                // Total amount is shown only when the currency code is 0.
                if (amount != null && amount.currency != null) {
                    if (amount.currency.code.toLong() == 0L)
                        confirmComponents.addSimple(R.string.money_transfers_39, getString(R.string.money_transfers_39),
                            AmountFormatter2.formatAmountTwoDecimals(fee.getTotalAmount())
                        )
                }
            }

            confirmComponents.addSimple(R.string.money_transfers_10, getString(R.string.money_transfers_10),
                AmountFormatter2.formatDateWithLabel(
                    context,
                    date,
                    true,
                    R.string.date_1,
                    R.string.date_2
                )
            )
        }

        // The payment type row is limited to account and IBAN transfers.
        if (transactionType == TransactionType.IntraBankToAccount || transactionType == TransactionType.IntraBankToIBAN) {
            // Show payment type in confirm form
            confirmComponents.addSimple(R.string.money_transfers_21, getString(R.string.money_transfers_21),
                AssistantIntents.paymentTypeLabel(context, paymentType)
            )
        }

        // Unconfirmed favourites, inner-menu or not, get an editable description tagged tag_desc.
        // Otherwise a non-empty description is shown read-only, for account and IBAN transfers
        // only.
        if (fromFavourite && !confirmed && !fromInnerMenu) confirmComponents.add(
            ComponentEditableText(
                "tag_desc",
                getString(R.string.favourite_7),
                explanation
            )
        )
        else if (fromInnerMenu && !confirmed && fromFavourite) confirmComponents.add(
            ComponentEditableText(
                "tag_desc",
                getString(R.string.favourite_7),
                explanation
            )
        )
        else if ((transactionType == TransactionType.IntraBankToIBAN || transactionType == TransactionType.IntraBankToAccount) && explanation != "")
            confirmComponents.addSimple(R.string.money_transfers_11, context.getString(R.string.money_transfers_11), explanation)

        // Add mail editText for info warming if transfer type is future dated. Editable.
        if (!fromInnerMenu && AmountFormatter2.getDateCategory(date) != AmountFormatter2.DayRelation.TODAY) {
            // The field's tag is the one onStepSubmit matches to fill mailAddress.
            val addr = ComponentEmail(InvestmentTags.getEmailTag(), true, false, true)
            addr.setInputValidator(ValidatorEmail(true))
            addr.setHint(getString(R.string.hint_mail))
            confirmComponents.add(addr)
        }

        // Save favourite transaction component
        if (!fromFavourite) confirmComponents.add(ComponentSaveTransaction("tag_save_transaction"))

        // Display KMH message if it is not null
        if (kmhFlag) confirmComponents.add(ComponentKmhView(kmhMessage))

        // The section name routes the next submit: tagOtherSave for inner-menu favourite editing,
        // tagOtherConfirmForm for everything else.
        val section = if (fromFavourite && fromInnerMenu) "tagOtherSave" else "tagOtherConfirmForm"
        var buttons: FormFragment.SectionButton? = null
        // Favourites get no previous button, and back navigation is disabled for them.
        if (!fromFavourite) buttons = FormFragment.SectionButton.previousButton()


        var confirmButton = FormFragment.SectionButton.confirmButton()
        // If updating favourite transaction form, show 'Update' text instead of 'Confirm'.
        if (fromFavourite && fromInnerMenu) confirmButton = FormFragment.SectionButton.saveButton(false)

        val fragment = FormFragment.newInstance(
            section,
            confirmComponents,
            buttons,
            confirmButton
        )
        (formView as NSteppedFormActivity).setBackStackAble(!fromFavourite)

        // Update in stepped form
        formView.openStep(
            section,
            fragment
        )

    }

    /**
     * Confirm callback for account-number transfers. It stores the data submitTransfer needs,
     * reports the confirm-stage tracking key and rebuilds the confirm step from the echoed request
     * and response.
     */
    override fun onMoneyOrderToAccountConfirmed(response: ConfirmMoneyOrderToAccountResponse?, request: ConfirmMoneyOrderToAccountRequest?) {
        confirmComponents.clear() // When editing favourite, same object of this class is used so no need to create another one

        // Response and request are assumed non-null here; a null throws.
        transactionId = response!!.getTransactionId()
        authenticationRequired = response.isAuthenticationRequired()
        phoneNumbers = response.getPhoneNumberList()
        commTransactionId = response.getCommTransactionId()

        // ADOBE
        this.trackAdobeState("transfer_havale_to_account_confirm")

        buildConfirmComponents(
            request!!.getFromAccount(),
            request.getToAccount(),
            null,
            null,
            response.getBeneficiaryIdentification(),
            request.getAmount(),
            request.getPaymentType(),
            request.getExplanation(),
            request.getDate(),
            TransactionType.IntraBankToAccount,
            response.getFee(),
            response.isOverdraftFlag(),
            response.getOverdraftMessage()
        )
    }

    /**
     * Same flow as the account confirm callback, with the IBAN as destination.
     */
    override fun onInternalIbanTransferConfirmed(response: ConfirmInternalMoneyTransferToIbanResponse?, request: ConfirmInternalMoneyTransferToIbanRequest?) {
        confirmComponents.clear() // When editing favourite, same object of this class is used so no need to create another one
        transactionId = response!!.getTransactionId()
        authenticationRequired = response.isAuthenticationRequired()
        phoneNumbers = response.getPhoneNumberList()
        commTransactionId = response.getCommTransactionId()

        // ADOBE
        this.trackAdobeState("transfer_havale_to_iban_confirm")

        buildConfirmComponents(
            request!!.getFromAccount(),
            null,
            request.getIban(),
            null,
            response.getBeneficiaryIdentification(),
            request.getAmount(),
            request.getPaymentType(),
            request.getExplanation(),
            request.getDate(),
            TransactionType.IntraBankToIBAN,
            response.getFee(),
            response.isOverdraftFlag(),
            response.getOverdraftMessage()
        )
    }

    /**
     * Same flow again with the debit card as destination; buildConfirmComponents decrypts the card
     * number for display.
     */
    override fun onIntTrxDebitCardConfirmed(response: ConfirmIntTrxToDebitCardResponse?, request: ConfirmIntTrxToDebitCardRequest?) {
        confirmComponents.clear() // When editing favourite, same object of this class is used so no need to create another one
        transactionId = response!!.getTransactionId()
        authenticationRequired = response.isAuthenticationRequired()
        phoneNumbers = response.getPhoneNumberList()
        commTransactionId = response.getCommTransactionId()

        // ADOBE
        this.trackAdobeState("transfer_havale_to_cardnumber_confirm")

        buildConfirmComponents(
            request!!.getFromAccount(),
            null,
            null,
            request.getDebitCard(),
            response.getBeneficiaryIdentification(),
            request.getAmount(),
            request.getPaymentType(),
            request.getExplanation(),
            request.getDate(),
            TransactionType.IntraBankToDebitCard,
            response.getFee(),
            response.isOverdraftFlag(),
            response.getOverdraftMessage()
        )
    }

    /**
     * The execute callbacks for all three types open the receipt screen with the response's
     * receipt and flags, then report a success tracking key.
     */
    override fun onIntTrxDebitCardExecuted(response: ExecuteIntTrxToDebitCardResponse?) {
        openReceiptScreen(
            response!!.getReceipt(),
            response.getOrderNumber(),
            response.getApprovalId(),
            response.isRegularTransactionButtonFlag()
        )

        // ADOBE
        this.trackAdobeState("transfer_havale_to_cardnumber_success")
    }

    override fun onInternalIbanTransferExecuted(response: ExecuteInternalMoneyTransferToIbanResponse?) {
        openReceiptScreen(
            response!!.getReceipt(),
            response.getOrderNumber(),
            response.getApprovalId(),
            response.isRegularTransactionButtonFlag()
        )

        // ADOBE
        this.trackAdobeState("transfer_havale_to_iban_success")
    }

    override fun onMoneyOrderToAccountExecuted(response: ExecuteMoneyOrderToAccountResponse?) {
        openReceiptScreen(
            response!!.getReceipt(),
            response.getOrderNumber(),
            response.getApprovalId(),
            response.isRegularTransactionButtonFlag()
        )
        // ADOBE
        this.trackAdobeState("transfer_havale_to_account_success")
    }

    /**
     * Called after a favourite update succeeds; shows the transfer success page.
     */
    override fun onUpdateFavourite() {
        TransferFormLauncher.showTransferSuccess(context)
    }

    /**
     * Cancelling the input step reports the screen's own key from getAdobeKey.
     */
    override fun onStepCancel(stepName: String?) {
        if (stepName == "tagOtherInputForm")
            trackAdobeState(adobeKey)
    }

    /**
     * Favourite flows get no options menu (-1); others get the save-favourite menu.
     */
    override fun getOptionsMenuResourceId(): Int {
        return if (fromFavourite) -1 else R.menu.save_favourite_transaction_basic_menu
    }

    override fun getAdobeKey(): String {
        return "transfer_to_other_ing_account"
    }

    /**
     * For favourites executed directly, errors other than logout errors are shown by the activity
     * and handling stops there. All other cases fall back to the base handler. The cast assumes
     * the error is of the networking error type or null.
     */
    override fun onResponseError(error: Any?) {
        if (fromFavourite && !fromInnerMenu) {
            val error1 = error as INGError?
            if (!ErrorParser.isLogoutError(error1)) {
                (context as BaseActivity?)?.showErrorMessage(
                    error1,
                    true
                )
                return
            }
        }
        super.onResponseError(error)
    }

    /**
     * Builds a SuccessScreen bound to the current activity and shows it. The favourite flag passed
     * is false for recorded transfers. The transaction types come from submitTransfer, and
     * transferRequest stays null when the input step was never submitted.
     */
    private fun openReceiptScreen(receipt: Receipt, orderNumber: Long, approvalId: Long, navigateToHome: Boolean) {
        // Show success screen.
        transferHandler = SuccessScreen(
            context as Activity, NSteppedFormActivity::class.java,
            getString(R.string.money_transfers_57), fromFavourite && !fromRecorded, fromInnerMenu, isReTransfer
        )
        val customAction = TransferFormLauncher.buildTransferFormDescriptor(context)
        // Without a chosen date, as when a favourite is executed directly, the current date is
        // shown.
        val showDate = if (date == null) Date() else date!!
        transferHandler?.setCustomAction(customAction)
        transferHandler?.showSuccess(
            transactionType,
            confirmedTransactionType,
            futureDatedTransactionType,
            receipt,
            transactionId,
            approvalId,
            explanation,
            orderNumber,
            transferRequest,
            navigateToHome,
            showDate
        )
    }

    /**
     * Favourites accept a Low authorisation level, while new transfers require Full; both come
     * together with Inserter and Executer.
     */
    override fun getAuthLevel(): Array<AuthLevelTypeEnum>? {

        return if (fromFavourite) arrayOf<AuthLevelTypeEnum>(
            AuthLevelTypeEnum.Low,
            AuthLevelTypeEnum.Inserter,
            AuthLevelTypeEnum.Executer
        )
        else arrayOf<AuthLevelTypeEnum>(AuthLevelTypeEnum.Full, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer)
    }

    /**
     * Reads the button stored by getInitialFragment. Before that step exists, or for any other
     * value, the account-number code is returned.
     */
    override fun getInfoCodeEnum(): InfoCodeEnum {
        when (transferTypeButton?.value) {
            TRANSFER_TYPE_REGULAR ->
                // Regular transfer
                return InfoCodeEnum.Para_Transferleri_Ing_Hesaplarina_Baska_Hesaba_Hesap_No
            TRANSFER_TYPE_IBAN ->
                // IBAN transfer
                return InfoCodeEnum.Para_Transferleri_Ing_Hesaplarina_Baska_Hesaba_Iban
            TRANSFER_TYPE_DEBIT_CARD ->
                // Debit card transfer
                return InfoCodeEnum.Para_Transferleri_Ing_Hesaplarina_Baska_Hesaba_Kart
        }
        return InfoCodeEnum.Para_Transferleri_Ing_Hesaplarina_Baska_Hesaba_Hesap_No
    }

    /**
     * The button indexes match the order of the three labels given to the triple select button.
     */
    companion object {
        private const val TRANSFER_TYPE_REGULAR = 0
        private const val TRANSFER_TYPE_IBAN = 1
        private const val TRANSFER_TYPE_DEBIT_CARD = 2
        // Request code of the SMS verification result
        private const val REQUEST_AUTH_CODE = 1198
    }
}
