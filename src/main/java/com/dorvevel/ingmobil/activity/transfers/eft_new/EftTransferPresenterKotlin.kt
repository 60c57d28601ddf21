/*
 * Drives a stepped form that sends an EFT to another bank by IBAN, by account number or by card
 * number. getInitialFragment builds the input step, and its submission reaches onStepSubmit, which
 * hands it to addBrokerageInfo; that method copies every field into presenter state and asks
 * transferService to confirm for the current transactionType. The confirm callbacks and
 * proceedWithTransaction store the returned transaction id and open a confirm step. Submitting
 * that step either calls executeTransfer or, for an edited favourite, sends transferState again.
 * Requests restored in onCreate let a favourite skip the input step in onReady. Account-number
 * transfers pass through openContractActivity and onActivityResult first, and brokerage data from
 * onTakasbankDataReceived runs confirmation again.
 */
package com.dorvevel.ingmobil.activity.transfers.eft_new

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCardNumberEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePicker
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditableAmount
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditableText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFocusReceiver
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentIbanEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTripleSelectButton
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.AccountCategory
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Bank
import com.dorvevel.networking.model.common.Card
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.common.EFTBranch
import com.dorvevel.networking.model.common.EftAccount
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
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum
import com.dorvevel.networking.model.request.eft.ConfirmEftToAccountRequest
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest
import com.dorvevel.networking.model.request.eft.ExecuteEftToAccountRequest
import com.dorvevel.networking.model.request.eft.ExecuteEftToCreditCardRequest
import com.dorvevel.networking.model.request.eft.ExecuteEftToIbanRequest
import com.dorvevel.networking.model.request.favourite_transactions.UpdateFavouriteTransactionRequest
import com.dorvevel.networking.model.response.account.GetMoneyTransferTransactionDetailResponse
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse
import com.dorvevel.networking.model.response.eft.ConfirmEftToAccountResponse
import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse
import com.dorvevel.networking.model.response.eft.ConfirmEftToIbanResponse
import com.dorvevel.networking.model.response.eft.ExecuteEftToAccountResponse
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedList

import unnamed.AssistantIntents
import unnamed.ApprovalResourceHelper
import unnamed.EftBankDataProvider
import unnamed.DateChecks
import unnamed.EftBranchDataProvider
import unnamed.EftCityDataProvider
import unnamed.EftTransferConfirmation
import unnamed.EftTransferManager
import unnamed.ErrorParser
import unnamed.FavouriteTransactionApi
import unnamed.FormComponentStateHandler
import unnamed.FromAccountChangeHandler
import unnamed.FormStep
import unnamed.Instantiator
import unnamed.SuccessScreen
import unnamed.TransferFormLauncher
import unnamed.TransferRequestModel
import unnamed.RecordedDateListener
import unnamed.EftTransferListener
import unnamed.UpdateFavouriteListener

/**
 * Implements three listener interfaces, and every service call passes this as the listener.
 * Results therefore arrive in the on...Success, onFirstAvailableEftDate and onUpdateFavourite
 * overrides rather than as return values, and state has to be kept in fields between calls.
 */
class EftTransferPresenterKotlin(formView: NSteppedFormView) :
    BaseEftPresenter(formView), UpdateFavouriteListener, EftTransferListener, RecordedDateListener {
    // Data
    private var amount: Amount? = null
    /**
     * Holds amount as it was before proceedWithTransaction may replace it with the fee's
     * transactionAmount. For an IBAN transfer the success screen passes this value, not amount, to
     * the TransferRequestModel.
     */
    private var originalAmount: Amount? = null
    /**
     * addBrokerageInfo falls back to the current time when the picker returns null, and onReady
     * sets this to now for favourites instead of using the saved request's date.
     */
    private var date: Date? = null
    private var description: String = ""
    private var paymentType: PaymentType = PaymentType.OtherPayments
    private var beneficiaryName: String = ""
    /**
     * addBrokerageInfo fills the receiver fields from here down from the tag_iban, tag_bank,
     * tag_city, tag_branch, tag_account_no and tag_card_no components. It reads all of them
     * whatever type is chosen, and only the ones matching transactionType go into the confirm
     * request.
     */
    private var noTrIp: IBAN? = null
    private var noTrBank: Bank? = null
    private var noTrCity: City? = null
    private var noTrBranch: EFTBranch? = null
    /**
     * Holds the text of the tag_account_no field. addBrokerageInfo tests its first two letters,
     * and confirmAccountBrokerage uses it as the EftAccount number.
     */
    private var trNoName: String? = null
    private var noTrAccount: EftAccount? = null
    /**
     * Set to the bank name on the branch of whichever confirm response arrives, or to empty when
     * any link in that chain is null; it is then passed to the confirm step.
     */
    private var noTrBankName: String = ""
    private var trNoIp: Card? = null
    /**
     * Filled from tag_save_transaction on the confirm step, and empty when that value is null.
     * Every execute request sends it.
     */
    private var recordName: String = ""
    /**
     * Changed in place from the tag_email value; only the IBAN execute request carries it.
     */
    private var mailAddress: MailAddress = MailAddress()
    /**
     * commTransactionId, phoneNumbers and authenticationRequired come from the confirmation
     * response in proceedWithTransaction. They decide in executeTransfer whether the SMS OTP page
     * opens before execution.
     */
    private var commTransactionId: Int = 0
    private var phoneNumbers: List<PhoneNumber>? = null
    private var authenticationRequired: Boolean = false
    /**
     * Null for a normal transfer. It is non-null only after onTakasbankDataReceived supplies info,
     * which makes the IBAN and account confirm requests set their brokerage fields.
     */
    private var brokerage: BaseEftPresenter.BrokerageInfo? = null

    // Redirection
    private var selectedAccountItem: AccountListItem? = null

    /**
     * fromFavourite and fromInnerMenu are read only from the saved-state Bundle in onCreate.
     * Together they select the title, the step tag, the buttons, the auth levels and the error
     * handling.
     */
    private var fromFavourite: Boolean = false
    private var fromInnerMenu: Boolean = false
    /**
     * requestAmount and requestExplanation copy the amount and explanation of the restored
     * request. The confirm step of a favourite compares against them to tell whether the user
     * changed either one.
     */
    private var requestAmount: Amount? = null
    private var requestExplanation: String? = null
    /**
     * Becomes true once a favourite's amount or description differs from the saved one. After
     * that, a confirm-step submission executes instead of confirming again.
     */
    private var edited: Boolean = false
    /**
     * These three saved confirm requests feed transferState, and whichever is non-null also
     * selects transactionType in onCreate.
     */
    private var noTrIpRequest: ConfirmEftToIbanRequest? = null
    private var trNoNameRequest: ConfirmEftToAccountRequest? = null
    private var trNoIpRequest: ConfirmEftToCreditCardRequest? = null
    /**
     * The id returned by confirmation, which every execute request must carry; it stays zero until
     * proceedWithTransaction runs.
     */
    private var transactionId: Long = 0
    /**
     * Built in onCreate from the three saved requests. Its getters fill the presenter in onReady,
     * and submit(this) confirms a favourite again.
     */
    private var transferState: EftTransferConfirmation? = null

    // Form components
    private lateinit var componentDatePicker: ComponentDatePicker
    /**
     * Kept so that the account-number alert can switch the form to IBAN and getInfoCodeEnum can
     * read the selected index. It is null until getInitialFragment runs.
     */
    private var transferTypeButton: ComponentTripleSelectButton? = null
    /**
     * Kept so that the same alert can copy the account text into the IBAN field.
     */
    private var noTrIpInput: ComponentIbanEditText? = null

    private var transactionType: TransactionType = TransactionType.EFTToIBAN
    /**
     * The last confirmation response. For request 2345, onActivityResult continues
     * proceedWithTransaction with it, and does nothing while it is still null.
     */
    private var confirmResponse: ConfirmTransactionResponse? = null
    private var fromAccount: Account? = null
    /**
     * paymentTypes and paymentTypeLabels are parallel lists filled in onCreate: index i of one
     * matches index i of the other. The re-transfer label lookup in getInitialFragment depends on
     * this.
     */
    private val paymentTypes = ArrayList<PaymentType>()
    private val paymentTypeLabels = ArrayList<String>()
    /**
     * The components of the confirm step. proceedWithTransaction clears it, showConfirmStep fills
     * it through addConfirmComponents, and executeTransfer serialises it as approval resources, so
     * it must be filled before execution.
     */
    private val formComponents = ComponentList()
    /**
     * The submitted input step, kept so that onTakasbankDataReceived can build the IBAN request
     * again from the same values.
     */
    private var inputComponents: ComponentList = ComponentList()

    // Service objects
    private val transferService: EftTransferManager
    private val favouriteService: FavouriteTransactionApi

    // Saved states
    private var reTransferDetail: GetMoneyTransferTransactionDetailResponse? = null
    /**
     * The starting index of the triple select button, restored from the Bundle; it is 0 when the
     * key is absent.
     */
    private var transferType: Int = 0

    /**
     * reTransfer together with reTransferDetail prefills the input step from an earlier
     * transaction. reTransferDetail alone also makes onReady open that step.
     */
    private var reTransfer: Boolean = false
    private var transactionDetail: TransactionDetail? = null

    /**
     * Sets the field defaults again after the constructor. transferService is created through
     * Instantiator, while favouriteService is constructed directly.
     */
    init {
        val factory = dataFactory
        transferService = Instantiator.createInstance(EftTransferManager::class.java) as EftTransferManager
        favouriteService = FavouriteTransactionApi()
        transactionType = TransactionType.EFTToIBAN
        description = ""
        paymentType = PaymentType.OtherPayments
        beneficiaryName = ""
        noTrBankName = ""
        recordName = ""
        transferType = 0
    }

    /**
     * Restores the launch flags and saved requests only when savedInstanceState is non-null. With
     * a null Bundle they all keep their defaults, and transferState wraps three nulls.
     */
    override fun onCreate(context: Context, savedInstanceState: Bundle?) {
        super.onCreate(context, savedInstanceState)

        // A missing boolean key reads as false and a missing object key as null, so any subset of
        // these extras is accepted.
        if (savedInstanceState != null) {
            fromFavourite = savedInstanceState.getBoolean("fromFavourite", false)
            fromInnerMenu = savedInstanceState.getBoolean("fromInnerMenu", false)
            reTransfer =
                savedInstanceState.getBoolean("AccountTransactionActivity.EXTRA_IS_RE_TRANSFER", false)
            transactionDetail =
                savedInstanceState.get("transactionDetail") as TransactionDetail?
            reTransferDetail =
                savedInstanceState.getSerializable("AccountTransactionActivity.EXTRA_RE_TRANSFER_TRANSACTION") as GetMoneyTransferTransactionDetailResponse?
            noTrIpRequest =
                savedInstanceState.getSerializable(TransactionType.EFTToIBAN.name) as ConfirmEftToIbanRequest?
            trNoNameRequest =
                savedInstanceState.getSerializable(TransactionType.EFTToAccount.name) as ConfirmEftToAccountRequest?
            trNoIpRequest =
                savedInstanceState.getSerializable(TransactionType.EFTToCreditCard.name) as ConfirmEftToCreditCardRequest?
            selectedAccountItem =
                savedInstanceState.getSerializable("selected_account_from_account_list") as AccountListItem?
            transferType = savedInstanceState.getInt("param_transfer_type")
        }


        // Save request type
        if ((noTrIpRequest != null)) {
            // When more than one request was saved, the later blocks overwrite these values, so
            // card wins over account and account wins over IBAN.
            requestAmount = noTrIpRequest?.amount?.clone()
            requestExplanation = noTrIpRequest?.explanation
            transactionType = TransactionType.EFTToIBAN
        }
        if ((trNoNameRequest != null)) {
            requestAmount = trNoNameRequest?.amount?.clone()
            requestExplanation = trNoNameRequest?.explanation
            transactionType = TransactionType.EFTToAccount
        }
        if ((trNoIpRequest != null)) {
            requestAmount = trNoIpRequest?.amount?.clone()
            requestExplanation = trNoIpRequest?.explanation
            transactionType = TransactionType.EFTToCreditCard
        }


        // Holds the transfer restored from the saved requests
        transferState = EftTransferConfirmation(
            transferService,
            noTrIpRequest, trNoNameRequest, trNoIpRequest
        )

        // This order must match paymentTypeLabels below, index for index, because
        // getInitialFragment maps a saved payment type to its label by position.
        paymentTypes.add(PaymentType.Rent)
        paymentTypes.add(PaymentType.OfficeRent)
        paymentTypes.add(PaymentType.OtherRents)
        paymentTypes.add(PaymentType.ECommerce)
        paymentTypes.add(PaymentType.OtherPayments)

        paymentTypeLabels.add(getString(R.string.rent))
        paymentTypeLabels.add(getString(R.string.business_rent))
        paymentTypeLabels.add(getString(R.string.transfer_others_rent))
        paymentTypeLabels.add(getString(R.string.transfer_e_commerce_payment))
        paymentTypeLabels.add(getString(R.string.other))


    }

    /**
     * A new transfer gets money_transfers_58. A favourite or re-transfer gets share_update_title
     * when fromInnerMenu is set, and money_transfers_45 otherwise; for example,
     * fromFavourite=false, reTransfer=true and fromInnerMenu=false give money_transfers_45.
     */
    override fun getTitle(): String = if (!fromFavourite && !reTransfer) {
            getString(R.string.money_transfers_58)
        } else if (fromInnerMenu) {
            getString(R.string.share_update_title)
        } else {
            getString(R.string.money_transfers_45)
        }

    /**
     * For a favourite, copies transferState into the presenter fields and skips the input step.
     * The inner-menu case shows the confirm step without a response. A saved account request goes
     * to the contract activity first, and any other case confirms again through
     * transferState.submit.
     */
    override fun onReady() {
        if (fromFavourite) {
            // Populate the screen with information from the transfer
            // object retrieved while creating the intent.
            transferState?.let {

                trNoIp = (it.toCreditCard)
                noTrIp = it.toIban
                noTrAccount = (it.toAccount)
                noTrBank = (it.bank)
                noTrBranch = (it.branch)
                amount = (it.amount)
                description = (it.explanation)
                paymentType = (it.paymentType)
                date = Date()
                fromAccount = (it.fromAccount)
                trNoName = it.toAccount?.number
                beneficiaryName = it.beneficiaryName
                brokerage = it.brokerageInfo

            }

            // This throws if transferState or its transactionType is null. With a null
            // confirmResponse, the confirm step is built from the restored fields alone.
            if (fromInnerMenu) {
                // Show the confirmation step directly
                showConfirmStep(transferState?.transactionType!!, null)

            } else if (trNoNameRequest != null) {
                // The contract result returns as request 4765. Because trNoNameRequest is set,
                // onActivityResult then calls transferState.submit rather than
                // confirmAccountBrokerage.
                openContractActivity()
            } else {
                transferState?.submit(this)
            }
        }
        // A re-transfer opens the input step explicitly, with an empty tag; getInitialFragment
        // then prefills it from reTransferDetail.
        if ((reTransferDetail != null)) {
            formView.openStep("", initialFragment)
        }

    }

    /**
     * Builds the single input step. Every receiver field is added at once, the card field starts
     * hidden, and the editable fields share one FormComponentStateHandler. The tag_* strings are
     * the keys that addBrokerageInfo and onStepSubmit read back later, so a tag renamed here
     * breaks those lookups.
     */
    override fun getInitialFragment(): FormStep {
            val components = ComponentList()
            components.add(ComponentFocusReceiver())
            components.add(ComponentSpaceSeparator())
            val selectedProduct = components.addProduct(
                "tag_from_account",
                TransactionType.EFT,
                true,
                ValidatorNotNull(),
                true
            )
            // An account preselected by the launcher becomes a pending value of the account
            // picker. selectedProduct is asserted non-null here and again for the balance button.
            if (selectedAccountItem != null) {
                selectedProduct!!.setPendingValue(
                    ComponentProductSelection.ProductSelectionModel(
                        selectedAccountItem!!
                    )
                )
            }
            components.addComponentSeparator(false)
            components.addText(
                getString(R.string.money_transfers_12),
                "",
                false,
                20.0f,
                R.string.text_style_h2_black_soft,
                false
            )
            components.addComponentSeparator()
            val transferTypeButton = ComponentTripleSelectButton(
                "tag_trans_type", context.getString(
                    R.string.transfer_type_iban
                ), getString(R.string.transfer_type_account_number), getString(R.string.card_number)
            )
            // Starts on the index restored into transferType. 0 means IBAN, 1 account number and 2
            // card, the same mapping that onStepSubmit uses.
            transferTypeButton.value = transferType
            transferTypeButton.setShouldDrawSeparator(false)
            transferTypeButton.setScopeChangeHandler(FromAccountChangeHandler())
            components.add(transferTypeButton)
            this.transferTypeButton = transferTypeButton
            components.addComponentSeparator()
            // A single handler instance is attached to every receiver and common field below.
            val handler = FormComponentStateHandler(this@EftTransferPresenterKotlin)

            // Other Bank IBAN
            val iban = components.addComponentIbanEditText(
                "tag_iban",
                getString(R.string.money_transfers_43)
            )
            iban.setScopeChangeHandler(handler)
            iban.setInputValidator(ValidatorNotNull())
            noTrIpInput = iban

            // Other Bank Card Number
            val cardNumber = components.addComponentCardNumberEditText(
                "tag_card_no",
                getString(R.string.money_transfers_44)
            )
            cardNumber.setHidden(true)
            cardNumber.setScopeChangeHandler(handler)
            cardNumber.setShouldSupportAmex(true)

            // Other Bank Bank/City/Branch/Account No
            val noTrBank =
                components.addComponentDropSideable("tag_bank", getString(R.string.money_transfers_48), EftBankDataProvider())
            noTrBank.setIsSearchable(true)
            noTrBank.setScopeChangeHandler(handler)
            val noTrCity = components.addComponentDropSideable(
                "tag_city",
                getString(R.string.money_transfers_49),
                EftCityDataProvider()
            )
            noTrCity.setIsSearchable(true)
            noTrCity.setScopeChangeHandler(handler)
            val noTrBranch = components.addComponentDropSideable(
                "tag_branch",
                getString(R.string.money_transfers_50),
                EftBranchDataProvider()
            )
            noTrBranch.setIsSearchable(true)
            noTrBranch.setScopeChangeHandler(handler)
            // Its text is later read into trNoName, and the not-empty validator applies to it.
            val trNoIpEditText = components.addEditText(
                "tag_account_no",
                getString(R.string.money_transfers_53),
                ""
            )
            trNoIpEditText.setScopeChangeHandler(handler)
            trNoIpEditText.setInputValidator(ValidatorNotEmptyString())

            // Common - Receiver Name/Amount/Date/Payment Type/Desc.
            val nameComponent = components.addEditText(
                "tag_name_surname",
                getString(R.string.money_transfers_37),
                ""
            )
            nameComponent.setMaxLength(50)
            nameComponent.setScopeChangeHandler(handler)
            nameComponent.setInputValidator(ValidatorNotEmptyString())
            val noTrNoAmountComponent = components.addAmount(
                "tag_amount",
                getString(
                    R.string.payments_18
                )
            )
            noTrNoAmountComponent.setScopeChangeHandler(handler)
            // The amount is limited to 13 characters. The available-balance button fills it from
            // the selected account through SendAvailableBalanceClickListener.
            noTrNoAmountComponent.setMaxLength(13)
            noTrNoAmountComponent.setSendAvailableBalanceButtonClickListener(
                SendAvailableBalanceClickListener(
                    noTrNoAmountComponent, handler,
                    selectedProduct!!
                )
            )

            // Future Date Support
            val today = Calendar.getInstance()
            val todayZero = Calendar.getInstance()
            todayZero[Calendar.HOUR_OF_DAY] = 0
            todayZero[Calendar.MINUTE] = 0
            todayZero[Calendar.SECOND] = 0
            today[Calendar.HOUR_OF_DAY] = 23
            today[Calendar.MINUTE] = 59
            today[Calendar.SECOND] = 59
            today.add(Calendar.YEAR, 1)
            val date = components.addDatePicker(
                "tag_date",
                getString(R.string.money_transfers_10)
            )
            date.value = todayZero.time
            date.setMinDate(todayZero.timeInMillis)
            date.setMaxDate(today.time)
            date.setScopeChangeHandler(handler)
            componentDatePicker = date
            // Index 4 of paymentTypeLabels is the R.string.other label, the same string passed as
            // the last argument.
            val type = ComponentDropSide(
                "tag_payment_type",
                getString(R.string.transfer_summary_payment_type_title),
                paymentTypeLabels,
                getString(R.string.transfer_summary_payment_type_title),
                4,
                getString(R.string.other)
            )
            type.setScopeChangeHandler(handler)
            components.add(type)
            val description = components.addEditText(
                "tag_desc",
                getString(R.string.favourite_7),
                ""
            )
            description.setMaxLength(30)
            description.setScopeChangeHandler(handler)

            // Prefills the step from the earlier transaction: the sender account, the type index,
            // the receiver fields, the amount, the payment type label, the name and the
            // description.
            if (reTransfer && (reTransferDetail != null)) {
                val detail = reTransferDetail!!
                val account =
                    components.findByTag("tag_from_account") as ComponentProductSelection?
                account?.value =
                    (ComponentProductSelection.ProductSelectionModel(
                        detail.senderAccount
                    ))

                // Other bank
                val selectePos: Int
                // An IBAN takes priority over an EFT account, which takes priority over a card. A
                // detail with both receiverIBAN and receiverEftAccount selects 0, and one with
                // neither selects 2.
                selectePos = if (detail.receiverIBAN != null) 0 else if (detail.receiverEftAccount != null) 1 else 2
                val tripleSelectButton =
                    components.findByTag("tag_trans_type") as ComponentTripleSelectButton?
                tripleSelectButton?.value = (selectePos)


                val iban =
                    components.findByTag("tag_iban") as ComponentIbanEditText?
                iban?.setPendingValue(detail.receiverIBAN)

                // Bank and city are taken from the branch itself, so they are set only when a
                // branch exists.
                if (detail.receiverBranch != null) {
                    val branchComponent =
                        components.findByTag("tag_branch") as ComponentDropsideable?
                    branchComponent?.value = (detail.receiverBranch)

                    val bankComponent =
                        components.findByTag("tag_bank") as ComponentDropsideable?
                    bankComponent?.value = (detail.receiverBranch.getBank())

                    val cityComponent =
                        components.findByTag("tag_city") as ComponentDropsideable?
                    cityComponent?.value = (detail.receiverBranch.city)
                }

                // A null or empty account number is skipped, which leaves the field blank.
                if (detail.receiverEftAccount?.number != null && detail.receiverEftAccount.number.length > 0) {
                    val accountNumber =
                        components.findByTag("tag_account_no") as ComponentEditText?
                    accountNumber?.value = (detail.receiverEftAccount.number)
                }

                if (detail.receiverCard != null) {
                    val cdNumber = Card()
                    // The stored card number goes through the application crypt's decrypt before
                    // it is shown.
                    cdNumber.cardNumber = (INGApplication.getInstance().crypt.decrypt(detail.receiverCard.cardNumber))
                    val cardNumberComponent =
                        (components.findByTag("tag_card_no") as
                                ComponentCardNumberEditText?)
                    cardNumberComponent?.value = (cdNumber)
                }

                val amountComponent =
                    components.findByTag("tag_amount") as ComponentAmountView?
                amountComponent?.value = (detail.amount)

                // Finds the label at the same index as detail.paymentType. If no entry matches,
                // the label stays empty.
                var paymentTypeLabel = ""
                for ((counter, pay) in paymentTypes.withIndex()) {
                    if (pay == detail.paymentType) {
                        paymentTypeLabel = paymentTypeLabels[counter]
                    }
                }

                val componentDropSide =
                    components.findByTag("tag_payment_type") as ComponentDropSide<String>?
                componentDropSide?.value = (paymentTypeLabel)

                val receiverName =
                    components.findByTag("tag_name_surname") as ComponentEditText?
                receiverName?.value = (detail.receiverName)

                val desc =
                    components.findByTag("tag_desc") as ComponentEditText?
                desc?.value = (detail.description)
            }

            // Load first available date
            transferService.fetchFirstAvailableEftDate(Date(), this)

            return FormFragment.newInstance(
                "TAG_INPUT_EFT",
                components,
                null,
                FormFragment.SectionButton(R.string.button_3, true)
            )
        }

    /**
     * TAG_INPUT_EFT starts confirmation, TAG_CONFIRM_EFT executes or confirms again, and
     * TAG_EFT_SAVE updates a favourite. A null tag or any other tag is ignored.
     */
    override fun onStepSubmit(tag: String?, result: LinkedList<FormComponentAdapter<Any>>?, savedInputs: Bundle?) {
        if (tag == null) {
            return
        }
        when (tag) {
            "TAG_INPUT_EFT" -> {
                val components = result as ComponentList
                // Save components for later use
                inputComponents = components
                // Indexes 0 to 2 choose the request type. Any other value leaves transactionType
                // unchanged, for example the EFTToIBAN default or a restored type.
                when ((components.getComponent("tag_trans_type") as ComponentTripleSelectButton).value) {
                    0 -> transactionType = TransactionType.EFTToIBAN
                    1 -> transactionType = TransactionType.EFTToAccount
                    2 -> transactionType = TransactionType.EFTToCreditCard
                }

                // Brokerage is null here, so a plain confirmation is requested; brokerage info
                // arrives only later, through onTakasbankDataReceived.
                addBrokerageInfo(components, null)
            }
            "TAG_CONFIRM_EFT" -> {
                // My transfer special pending value update
                if (transferState?.paymentType != null) {
                    // Restores the favourite's payment type, so that the execute request uses it
                    // rather than the input default.
                    paymentType = transferState?.paymentType!!
                }

                // Get the entered amount, description, record name and e-mail
                var amount: Amount? = null
                // Only the known tags are read. If tag_desc is absent, eftDesc stays empty; if
                // tag_amount is absent, amount stays null.
                var eftDesc = ""
                for (component in result!!) {
                    when (component.tag) {
                        "tag_desc" -> eftDesc =
                            (component as ComponentEditableText).value

                        "tag_amount" -> amount =
                            (component as ComponentEditableAmount).value
                        "tag_save_transaction" -> recordName = component.value as String? ?: ""
                        "tag_email" -> mailAddress.address = (component.value as String)
                    }
                }

                // Only a first submission of a favourite opened outside the inner menu, with both
                // saved values present, can confirm again. Example: saved amount 100 and a
                // description; the user enters 120, so edited becomes true, the requests get 120
                // and the description, and transferState.submit runs; a second submission then
                // goes straight to executeTransfer. When amount is null, only the description is
                // compared.
                if (fromFavourite && !fromInnerMenu && !edited && (requestAmount != null) && (requestExplanation != null)) {
                    // The existing favourite was triggered
                    // If description or amount is modified, confirm again with the new values
                    if ((amount != null && requestAmount!!.value != amount.value) || eftDesc != requestExplanation) {
                        edited = true
                        this.amount = amount
                        description = eftDesc
                        // All three request slots are updated; only the restored one is non-null,
                        // and the safe calls skip the others.
                        transferState?.ibanRequest?.amount = amount
                        transferState?.ibanRequest?.explanation = (eftDesc)
                        transferState?.accountRequest?.amount = amount
                        transferState?.accountRequest?.explanation = (eftDesc)
                        transferState?.cardRequest?.amount = amount
                        transferState?.cardRequest?.explanation = (eftDesc)

                        // Update amount
                        transferState?.submit(this)
                    } else {
                        // An unchanged favourite is executed with approval requested, which opens
                        // the SMS page when authentication is required.
                        executeTransfer(true)
                    }
                } else {
                    // Execute transfer as usual
                    executeTransfer(true)
                }
            }
            "TAG_EFT_SAVE" -> {
                // Get user entered amount, eft description and name.
                var amount: Amount? = null
                // Values from the save step; any missing tag stays null and is sent as null.
                var description: String? = null
                var updateName: String? = null

                for (component in result!!) {

                    when (component.tag) {
                        "tag_amount" -> amount =
                            (component as ComponentEditableAmount).value

                        "tag_desc" -> description =
                            (component as ComponentEditableText).value

                        "tag_update_name" -> updateName =
                            (component as ComponentEditableText).value
                    }

                }

                // Only an inner-menu favourite is updated, and onUpdateFavourite then shows the
                // success flow. In every other case this step does nothing.
                if (fromInnerMenu && fromFavourite) {
                    val updateRequest =
                        UpdateFavouriteTransactionRequest()
                    updateRequest.setFavouriteId(transactionDetail?.transactionId)
                    updateRequest.setTransactionAmount(amount)
                    updateRequest.setFavouriteDescription(description)
                    updateRequest.setFavouriteName(updateName)
                    // The user id is the application session's decryptedSession.
                    updateRequest.setUserId(INGApplication.getInstance().appSession.decryptedSession)
                    favouriteService.updateFavouriteTransaction(updateRequest, this)
                }
            }
        }
    }

    /**
     * Stores info, copies every input component into fields, and then sends a confirm request for
     * the chosen type. It is called with null from onStepSubmit, and with info from
     * onTakasbankDataReceived for IBAN, which reuses inputComponents.
     */
    private fun addBrokerageInfo(components: ComponentList, info: BaseEftPresenter.BrokerageInfo?) {

        brokerage = info

        fromAccount = (components.findByTag("tag_from_account") as ComponentProductSelection?)
            ?.value?.account?.account
        amount = (components.findByTag("tag_amount") as ComponentAmountView?)
            ?.value
        date = (components.findByTag("tag_date") as ComponentDatePicker?)
            ?.value ?: Date()
        description = (components.findByTag("tag_desc") as ComponentEditText?)
            ?.value ?: ""


        // The payment type comes from the drop-side's shown text, turned back into a PaymentType
        // by AssistantIntents, not from an index into paymentTypes.
        val paymentTypeComponent: ComponentDropSide<*>? = components.findByTag("tag_payment_type") as ComponentDropSide<*>?
        paymentType = AssistantIntents
            .paymentTypeFromLabel(
                context,
                paymentTypeComponent?.valueText
            )

        beneficiaryName =
            (components.findByTag("tag_name_surname") as ComponentEditText?)?.value
                ?: ""

        noTrIp =
            (components.findByTag("tag_iban") as ComponentIbanEditText?)?.value
        trNoIp =
            (components.findByTag("tag_card_no") as ComponentCardNumberEditText?)?.value
        noTrBank = ((components.findByTag("tag_bank") as ComponentDropsideable?)
            ?.value as Bank?)
        noTrCity = ((components.findByTag("tag_city") as ComponentDropsideable?)
            ?.value as City?)
        noTrBranch =
            ((components.findByTag("tag_branch") as ComponentDropsideable?)
                ?.value as EFTBranch?)
        trNoName = (components.findByTag("tag_account_no") as ComponentEditText?)?.value


        // EFTToAccount does not confirm here: once the check passes it goes through
        // openContractActivity, and confirmAccountBrokerage runs when that activity returns. Any
        // other type sends nothing.
        when (transactionType) {
            TransactionType.EFTToIBAN -> {

                // Submit new transfer object
                val ibanRequest = ConfirmEftToIbanRequest()

                ibanRequest.setFromAccount(fromAccount)
                ibanRequest.setToIban(noTrIp)

                // create identification
                val ibanIdentification = Identification()
                ibanIdentification.setName(beneficiaryName)
                ibanRequest.setBeneficiaryIdentification(ibanIdentification)

                ibanRequest.setDate(date)
                ibanRequest.setAmount(amount)
                ibanRequest.setExplanation(description)
                ibanRequest.setPaymentType(paymentType)
                ibanRequest.setTransferSourceTypes(TransferSourceTypesEnum.New)

                // Brokerage fields are set only when info was supplied; the card request below
                // never carries them.
                if (brokerage != null) {
                    ibanRequest.setBrokeragePage(true)
                    ibanRequest.setBrokerageCustomerAccount(brokerage!!.brokerageAccount)
                    ibanRequest.setBrokerageCustomerIdentity(brokerage!!.brokerageIdentity)
                    ibanRequest.setBrokerageCustomerName(brokerage!!.brokerageName)
                }

                this.transferService.confirmEftToIban(ibanRequest, this)
            }
            TransactionType.EFTToAccount -> {

                // An account number starting with TR is an IBAN
                val tmpNoName = trNoName
                // A case-insensitive prefix test. 'TR33...' and 'tr12' both give 'tr' and show the
                // alert, while '1234' or a null trNoName passes. Accepting the alert sets the type
                // button to 0 and copies the text into the IBAN field, leaving the user to submit
                // again; cancel does nothing.
                val isIncorrectRecipient = tmpNoName?.take(2)?.lowercase() == "tr"
                if (isIncorrectRecipient) {
                    (context as BaseActivity)
                        .createAlertDialog(
                            getString(R.string.account_number_error_title),
                            getString(R.string.account_number_error_message),
                            getString(R.string.button_3),
                            DialogInterface.OnClickListener { di, i ->
                                // Change the transfer type to IBAN
                                transferTypeButton?.value = 0

                                // Fill the IBAN field
                                noTrIpInput?.value = IBAN(
                                    trNoName
                                )
                            },
                            getString(R.string.common_cancel), null, false
                        )
                        .show()
                } else {
                    openContractActivity()
                }
            }
            TransactionType.EFTToCreditCard -> {

                // Submit new transfer object
                val request = ConfirmEftToCreditCardRequest()

                request.setFromAccount(fromAccount)
                request.setToCreditCard(trNoIp)

                // create identification
                val identification = Identification()
                identification.setName(beneficiaryName)
                request.setBeneficiaryIdentification(identification)

                request.setDate(date)
                request.setAmount(amount)
                request.setExplanation(description)
                request.setPaymentType(paymentType)
                request.setTransferSourceTypes(TransferSourceTypesEnum.New)

                this.transferService.confirmEftToCreditCard(request, this)
            }
            else -> {
            }
        }
    }

    // Confirms a transfer to an account number at another bank
    private fun confirmAccountBrokerage(info: BaseEftPresenter.BrokerageInfo?) {

        // Builds the account confirm request from fields that addBrokerageInfo stored, so that
        // method must have run first. The branch object taken from the form is changed to carry
        // the chosen bank and city, and the EftAccount copies the sender account's currency and
        // type.
        brokerage = info

        // Nothing is set when noTrBranch is null, and the request then carries a null branch.
        noTrBranch?.bank = noTrBank
        noTrBranch?.city = noTrCity
        val account = EftAccount()

        account.setCategory(AccountCategory.C)
        account.setBranch(noTrBranch)
        account.setNumber(this.trNoName)
        account.setCurrency(fromAccount?.currency)
        account.setType(fromAccount?.type)
        noTrBranch?.city = (noTrCity)
        val accountRequest = ConfirmEftToAccountRequest()
        accountRequest.setFromAccount(fromAccount)
        val identification = Identification()
        identification.setName(beneficiaryName)
        accountRequest.setBeneficiaryIdentification(identification)
        accountRequest.setBank(noTrBank)
        accountRequest.setBranch(noTrBranch)
        accountRequest.setToAccount(account)
        accountRequest.setDate(date)
        accountRequest.setAmount(amount)
        accountRequest.setExplanation(description)
        accountRequest.setPaymentType(paymentType)
        accountRequest.setTransferSourceTypes(TransferSourceTypesEnum.New)
        if (brokerage != null) {
            accountRequest.setBrokeragePage(true)
            accountRequest.setBrokerageCustomerAccount(brokerage!!.brokerageAccount)
            accountRequest.setBrokerageCustomerIdentity(brokerage!!.brokerageIdentity)
            accountRequest.setBrokerageCustomerName(brokerage!!.brokerageName)
        }
        this.transferService.confirmEftToAccount(accountRequest, this)
    }

    /**
     * Only RESULT_OK results are handled. 1198 executes without asking for approval again, 2345
     * continues with the stored confirmResponse, and 4765 with action "OK" continues an account
     * transfer: a restored favourite submits transferState again, and a new transfer builds its
     * confirm request.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1198 -> executeTransfer(
                    false
                )

                2345 ->
                    if (confirmResponse != null) {
                        proceedWithTransaction(
                            confirmResponse!!
                        )
                    }

                4765 ->
                    if (data?.action == "OK") {
                        if (trNoNameRequest != null) {
                            transferState?.submit(this)
                        } else {
                            confirmAccountBrokerage(null)
                        }
                    }
            }
        }
    }

    /**
     * When requestApproval is true and the last confirmation set authenticationRequired, this
     * opens the SMS OTP page instead; the OK result for 1198 comes back here with false. Each
     * execute request carries the transactionId from confirmation and the confirm-step components
     * as approval resources.
     */
    private fun executeTransfer(requestApproval: Boolean) {
        if (authenticationRequired && requestApproval) {

            showSmsOtpPage(phoneNumbers, transactionId, commTransactionId)
        } else {
            when (transactionType) {
                TransactionType.EFTToIBAN -> {
                    // Execute the confirmed transfer
                    val request = ExecuteEftToIbanRequest()
                    request.setTransactionId(transactionId)
                    request.setTransferSourceTypes(TransferSourceTypesEnum.New)
                    request.setFavouriteTransaction(fromFavourite)
                    request.setRecordName(recordName)
                    // Only the IBAN execute request sends mailAddress.
                    request.setMailAddress(mailAddress)
                    request.setApprovalResources(ApprovalResourceHelper.formComponentsToJson(context, formComponents))
                    request.setIsRecordedTransfer(false)
                    request.setPaymentType(paymentType)

                    this.transferService.executeEftToIban(request, this)
                }
                TransactionType.EFTToAccount -> {
                    // Execute the confirmed transfer
                    val accountRequest = ExecuteEftToAccountRequest()
                    accountRequest.setTransactionId(transactionId)
                    accountRequest.setTransferSourceTypes(TransferSourceTypesEnum.New)
                    accountRequest.setFavouriteTransaction(fromFavourite)
                    accountRequest.setRecordName(recordName)
                    accountRequest.setApprovalResources(ApprovalResourceHelper.formComponentsToJson(context, formComponents))
                    accountRequest.setIsRecordedTransfer(false)
                    accountRequest.setPaymentType(paymentType)

                    this.transferService.executeEftToAccount(accountRequest, this)
                }
                TransactionType.EFTToCreditCard -> {
                    // Execute the confirmed transfer
                    val creditCardRequest = ExecuteEftToCreditCardRequest()
                    creditCardRequest.setTransactionId(transactionId)
                    creditCardRequest.setTransferSourceTypes(TransferSourceTypesEnum.New)
                    creditCardRequest.setFavouriteTransaction(fromFavourite)
                    creditCardRequest.setRecordName(recordName)
                    creditCardRequest.setApprovalResources(ApprovalResourceHelper.formComponentsToJson(context, formComponents))
                    creditCardRequest.setIsRecordedTransfer(false)
                    creditCardRequest.setPaymentType(paymentType)

                    this.transferService.executeEftToCreditCard(creditCardRequest, this)
                }
                else -> {
                }
            }
        }
    }

    /**
     * A newly picked date is checked again, and the answer arrives in onFirstAvailableEftDate.
     */
    override fun onDateChanged(date: Date) {
        transferService.fetchFirstAvailableEftDate(date, this)
    }

    /**
     * Moves the picker to the first date the service accepts, unless it already shows that day. It
     * needs componentDatePicker, which getInitialFragment sets before the first fetch.
     */
    override fun onFirstAvailableEftDate(availableDate: Date) {
        if (!DateChecks.isSameDay(availableDate, componentDatePicker.value)) {
            componentDatePicker.value = availableDate
        }
    }

    /**
     * Each of the three confirm callbacks stores its response before confirmTransaction, records
     * the bank name, and reports its own tracking key.
     */
    override fun onConfirmEftToIbanSuccess(tryConfirmTIbanResponse: ConfirmEftToIbanResponse) {
        confirmResponse = tryConfirmTIbanResponse
        confirmTransaction(confirmResponse!!)
        noTrBankName = tryConfirmTIbanResponse.branch?.bank?.name ?: ""
        trackAdobeState("transfer_eft_iban_confirm")
    }

    override fun onConfirmEftToAccountSuccess(trConfirmAccountResponse: ConfirmEftToAccountResponse) {
        confirmResponse = trConfirmAccountResponse
        confirmTransaction(
            confirmResponse!!
        )
        noTrBankName = trConfirmAccountResponse.branch?.bank?.name ?: ""
        trackAdobeState("transfer_eft_account_confirm")
    }

    override fun onConfirmEftToCreditCardSuccess(tryConfirmTCardResponse: ConfirmEftToCreditCardResponse) {
        confirmResponse = tryConfirmTCardResponse
        confirmTransaction(
            confirmResponse!!
        )
        noTrBankName = tryConfirmTCardResponse.branch?.bank?.name ?: ""
        trackAdobeState("transfer_eft_cardnumber_confirm")
    }

    /**
     * Stores what execution needs and opens the confirm step. formComponents is cleared first
     * because showConfirmStep appends to the same list.
     */
    override fun proceedWithTransaction(confirmResponse: ConfirmTransactionResponse) {
        formComponents.clear()
        transactionId = confirmResponse.transactionId
        phoneNumbers = confirmResponse.phoneNumberList
        authenticationRequired = confirmResponse.isAuthenticationRequired
        commTransactionId = confirmResponse.commTransactionId


        // When the fee carries a transactionAmount it replaces amount. For example, an entered
        // 100.00 with a response of 105.00 shows 105.00, while originalAmount keeps 100.00.
        originalAmount = amount
        if (confirmResponse.fee.transactionAmount != null) {
            amount = confirmResponse.fee.transactionAmount
        }

        showConfirmStep(transactionType, confirmResponse)

    }

    /**
     * Copies the presenter fields into locals, passes them to addConfirmComponents, and opens the
     * step; fromAccount must be non-null. The bank line reads 'bank / branch' only when both are
     * set, and is null otherwise.
     */
    private fun showConfirmStep(transactionType: TransactionType, confirmResponse: ConfirmTransactionResponse?) {

        val formComponents = formComponents
        val fromAccount = fromAccount!!
        val noTrIp = noTrIp
        val noTrBankName = this.noTrBankName
        var noTrLegalBankName: String? = null
        if ((noTrBank != null) && (noTrBranch != null)) {
            noTrLegalBankName = noTrBank?.name + " / " + noTrBranch?.name
        }
        val trNoName = trNoName
        val trNoIp = trNoIp
        val beneficiaryName = beneficiaryName
        val amount = amount
        val date = date
        val pay = paymentType
        val desc = this.description
        val brokerage = brokerage
        val fromFavourite = fromFavourite
        val fromInnerMenu = fromInnerMenu
        val favouriteName = transactionDetail?.favouriteName
        val edited = edited


        val showButtons = true
        addConfirmComponents(
            formComponents,
            transactionType,
            confirmResponse,
            fromAccount,
            noTrIp,
            noTrBankName,
            noTrLegalBankName,
            trNoName,
            trNoIp,
            beneficiaryName,
            amount,
            date,
            pay,
            desc,
            brokerage,
            fromFavourite,
            fromInnerMenu,
            favouriteName,
            edited,
            showButtons
        )

        // Inner-menu favourites get TAG_EFT_SAVE with a save button, and all others get
        // TAG_CONFIRM_EFT with a confirm button. Favourites get no back button and no back stack.
        val stepTag = if (this.fromFavourite && this.fromInnerMenu) "TAG_EFT_SAVE" else "TAG_CONFIRM_EFT"

        // Add buttons
        val backButton: FormFragment.SectionButton? =
            if (!this.fromFavourite) FormFragment.SectionButton.previousButton() else null
        val confirmButton =
            if (this.fromFavourite && this.fromInnerMenu) FormFragment.SectionButton.saveButton(
                false
            ) else FormFragment.SectionButton.confirmButton()
        val purchaseFragment = FormFragment.newInstance(
            stepTag,
            formComponents,
            backButton,
            confirmButton
        )
        (formView as NSteppedFormActivity).setBackStackAble(
            this.fromFavourite.not()
        )
        formView.openStep(stepTag, purchaseFragment)

    }

    /**
     * All three execute callbacks pass the same four result values to showSuccessScreen, which
     * branches on transactionType.
     */
    override fun onExecuteEftToIbanSuccess(result: ExecuteEftToIbanResponse) {
        showSuccessScreen(
            result.receipt,
            result.approvalId,
            result.orderNumber,
            result.isRegularTransactionButtonFlag
        )

    }

    override fun onExecuteEftToAccountSuccess(result: ExecuteEftToAccountResponse) {
        showSuccessScreen(
            result.receipt,
            result.approvalId,
            result.orderNumber,
            result.isRegularTransactionButtonFlag
        )
    }

    override fun onExecuteEftToCreditCardSuccess(result: ExecuteEftToCreditCardResponse) {
        showSuccessScreen(
            result.receipt,
            result.approvalId,
            result.orderNumber,
            result.isRegularTransactionButtonFlag
        )
    }

    /**
     * Brokerage info runs confirmation again with the brokerage fields. IBAN rebuilds the request
     * from the saved inputComponents, and account uses the stored fields; card transfers ignore
     * the info.
     */
    override fun onTakasbankDataReceived(info: BaseEftPresenter.BrokerageInfo?) {
        when (transactionType) {
            TransactionType.EFTToIBAN -> addBrokerageInfo(inputComponents, info)
            TransactionType.EFTToAccount -> confirmAccountBrokerage(info)
            else -> {
            }
        }
    }

    override fun onVerificationRequired() {
        openTakasbankActivity()
    }

    /**
     * Only the IBAN branch supplies a TransferRequestModel, built with originalAmount so that it
     * holds the entered amount rather than the confirmed one. The regular-transfer button appears
     * only for non-favourites whose response flag is true. Account passes null as the future-dated
     * type, and card passes its own future-dated type.
     */
    private fun showSuccessScreen(
        receipt: Receipt?,
        approvalId: Long,
        orderNumber: Long,
        regularTransferButton: Boolean
    ) {
        val s = SuccessScreen(
            context as Activity, NSteppedFormActivity::class.java,
            getString(R.string.money_transfers_45),
            fromFavourite, fromInnerMenu, reTransfer
        )

        // Custom action
        s.setCustomAction(TransferFormLauncher.buildEftFormDescriptor(context))
        when (transactionType) {
            TransactionType.EFTToIBAN -> {
                val newTransfer = TransferRequestModel()
                newTransfer.setFromAccount(fromAccount)
                newTransfer.setIban(noTrIp)
                newTransfer.setAmount(originalAmount)
                newTransfer.setDescription(description)
                newTransfer.setPaymentType(paymentType)
                newTransfer.setSourceType(TransferSourceTypesEnum.New)

                val identification = Identification()
                identification.setName(beneficiaryName)
                newTransfer.setIdentification(identification)

                s.showSuccess(
                    transactionType,
                    TransactionType.EFTToIBAN,
                    TransactionType.FutureDatedEFTToIBAN,
                    receipt,
                    transactionId,
                    approvalId,
                    description,
                    orderNumber,
                    newTransfer,
                    fromFavourite.not() && regularTransferButton,
                    date
                )
                trackAdobeState("transfer_eft_iban_success")
            }
            TransactionType.EFTToAccount -> {
                s.showSuccess(
                    transactionType,
                    transactionType,
                    null,
                    receipt,
                    transactionId,
                    approvalId,
                    description,
                    orderNumber,
                    null,
                    fromFavourite.not() && regularTransferButton,
                    date
                )
                trackAdobeState("transfer_eft_account_success")
            }
            TransactionType.EFTToCreditCard -> {
                s.showSuccess(
                    TransactionType.EFTToCreditCard,
                    TransactionType.EFTToCreditCard,
                    TransactionType.FutureDatedEFTToCreditCard,
                    receipt,
                    transactionId,
                    approvalId,
                    description,
                    orderNumber,
                    null,
                    fromFavourite.not() && regularTransferButton,
                    date
                )
                trackAdobeState("transfer_eft_cardnumber_success")
            }
            else -> {
            }
        }
    }

    override fun onUpdateFavourite() {
        TransferFormLauncher.showTransferSuccess(context)
    }

    /**
     * Favourites accept Low in place of Full, alongside Inserter and Executer.
     */
    override fun getAuthLevel(): Array<AuthLevelTypeEnum> {
        return if (fromFavourite) {
            arrayOf(
                AuthLevelTypeEnum.Low,
                AuthLevelTypeEnum.Inserter,
                AuthLevelTypeEnum.Executer
            )
        } else arrayOf(
            AuthLevelTypeEnum.Full,
            AuthLevelTypeEnum.Inserter,
            AuthLevelTypeEnum.Executer
        )
    }

    /**
     * Indexes 1 and 2 pick the account and card codes. Index 0, any other index, or a null button
     * before the form exists all give the IBAN code.
     */
    override fun getInfoCodeEnum(): InfoCodeEnum {
        return when (transferTypeButton?.value) {
            1 -> InfoCodeEnum.Para_Transferleri_Baska_Bankaya_Eft_Hesap_No
            2 -> InfoCodeEnum.Para_Transferleri_Baska_Bankaya_Eft_Kart
            else -> InfoCodeEnum.Para_Transferleri_Baska_Bankaya_Eft_Iban
        }
    }

    override fun getAdobeKey(): String {
        return "transfer_to_other"
    }

    /**
     * Returns -1 for favourites, and the payment details menu otherwise.
     */
    override fun getOptionsMenuResourceId(): Int = if (fromFavourite) {
            -1
        } else R.menu.payment_details

    /**
     * Only a cancel from the confirm step is tracked.
     */
    override fun onStepCancel(tag: String?) {
        if (tag == "TAG_CONFIRM_EFT") {
            trackAdobeState(getAdobeKey())
        }
    }

    /**
     * A favourite opened outside the inner menu shows the error on the current screen and stops.
     * Logout errors, like all other cases, go to the base handler.
     */
    override fun onResponseError(result: Any?) {
        if (fromFavourite && !fromInnerMenu) {
            val error = result as INGError?
            if (!ErrorParser.isLogoutError(error)) {
                val baseActivity = context as BaseActivity?
                baseActivity?.showErrorMessage(
                    error, true
                )
                return
            }
        }
        // Default action
        super.onResponseError(result)
    }



}
