/*
 * Drives a two-step stepped form that sends an EFT to a recorded beneficiary, whose
 * transferRecordType is an IBAN, a bank account or a card. getInitialFragment builds the entry
 * step. Its submit reaches sendRecordedConfirmation, which copies the fields into this presenter
 * and sends a confirm request through transferManager, with this presenter as listener. Confirm
 * successes go to confirmTransaction; proceedWithTransaction stores the response and opens the
 * confirmed step, whose submit calls executeTransaction, and execute successes end in showReceipt.
 * Account transfers first open a contract activity, and brokerage verification can re-send the
 * confirm; both return through onActivityResult or onTakasbankDataReceived.
 */
package com.dorvevel.ingmobil.activity.transfers.eft_new

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePicker
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentRecordedSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmount
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.common.AccountCategory
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.EftAccount
import com.dorvevel.networking.model.common.Identification
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.MailAddress
import com.dorvevel.networking.model.common.PaymentType
import com.dorvevel.networking.model.common.Receipt
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.mbr.RecordedTransactionModel
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum
import com.dorvevel.networking.model.request.eft.ConfirmEftToAccountRequest
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest
import com.dorvevel.networking.model.request.eft.ExecuteEftToAccountRequest
import com.dorvevel.networking.model.request.eft.ExecuteEftToCreditCardRequest
import com.dorvevel.networking.model.request.eft.ExecuteEftToIbanRequest
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse
import com.dorvevel.networking.model.response.eft.ConfirmEftToAccountResponse
import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse
import com.dorvevel.networking.model.response.eft.ConfirmEftToIbanResponse
import com.dorvevel.networking.model.response.eft.ExecuteEftToAccountResponse
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse

import java.util.ArrayList
import java.util.Date
import java.util.LinkedList

import unnamed.AssistantIntents
import unnamed.TransferRequestModel
import unnamed.TransferFormLauncher
import unnamed.EftTransferManager
import unnamed.RecordedTransactionStateHandler
import unnamed.EftTransferListener
import unnamed.RecordedDateListener
import unnamed.ApprovalResourceHelper
import unnamed.SuccessScreen
import unnamed.AdobeTracker
import unnamed.Instantiator
import unnamed.DateChecks
import unnamed.FormStep

class EftRecordedTransferPresenter(formView: NSteppedFormView) : BaseEftPresenter(formView), EftTransferListener, RecordedDateListener {

    /**
     * Beneficiary restored in onCreate from saved state; when set, it becomes the pending value of
     * the beneficiary picker on the entry step.
     */
    private var extraRecordedTransaction: RecordedTransactionModel? = null
    /**
     * Set only in getInitialFragment, so onFirstAvailableEftDate needs the entry step to be built
     * before any date answer arrives, since reading an unset lateinit property throws.
     */
    private lateinit var componentDatePicker: ComponentDatePicker
    /**
     * Entry-step components saved on submit; onTakasbankDataReceived reuses them to re-send an
     * IBAN confirmation, so that path needs a submit to have happened.
     */
    private lateinit var componentList: ComponentList
    /**
     * fromAccount, selectedRecorded, amount and date are a snapshot taken by
     * sendRecordedConfirmation; the confirm, confirmed-step, execute and receipt code read these
     * fields, not the components.
     */
    private var fromAccount: AccountListItem? = null
    private var selectedRecorded: RecordedTransactionModel? = null
    private var amount: Amount? = null
    private var date: Date? = null
    /**
     * Rows of the confirmed step, built in proceedWithTransaction and turned into approval
     * resources by every execute request.
     */
    private lateinit var mConfirmComponents: ComponentList
    /**
     * Confirm result whose transactionId and fee feed the execute request and the receipt; it is
     * lateinit, so reading it before proceedWithTransaction has run throws.
     */
    private lateinit var mConfirmResponse: ConfirmTransactionResponse
    /**
     * Null on a plain send; filled from onTakasbankDataReceived, and when present the IBAN and
     * account confirm requests get brokerage page and brokerage customer fields.
     */
    private var brokerage: BrokerageInfo? = null
    /**
     * Account handed in through saved state, used as the pending source account of the entry step.
     */
    private var selectedAccount: AccountListItem? = null
    private val transferManager: EftTransferManager
    /**
     * Labels of the payment type drop-down, filled by onReady in the same order as paymentTypes.
     */
    private val paymentTypeLabels = ArrayList<String>()
    private val paymentTypes = ArrayList<PaymentType>()
    /**
     * With the five labels onReady adds, index 4 is the other payments label. getInitialFragment
     * reads paymentTypeLabels at this index, so onReady must fill the list first or the lookup
     * throws.
     */
    private val defaultPaymentTypeIndex = 4
    /**
     * Replaced at confirm time by the type matching the selected label; starts as OtherPayments.
     */
    private var paymentType = PaymentType.OtherPayments
    private var explanation = ""
    /**
     * Filled from the e-mail component of the confirmed step; only the IBAN execute request sends
     * it.
     */
    private var mailAddress = MailAddress()

    init {
        this.dataFactory
        // Confirm, execute and first-date requests all go through this manager, which answers
        // through this presenter's listener methods.
        this.transferManager = Instantiator.createInstance(EftTransferManager::class.java)
    }

    override fun getTitle(): String {
        return getString(R.string.money_transfers_122)
    }

    /**
     * The beneficiary is read only when its key exists. The account entry is cast as nullable, so
     * a missing key leaves selectedAccount null and the entry step falls back to the default
     * account.
     */
    override fun onCreate(context: Context?, savedInstanceState: Bundle?) {
        super.onCreate(context, savedInstanceState)

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("extraRecordedTransactionModel")) {
                extraRecordedTransaction = savedInstanceState.getSerializable("extraRecordedTransactionModel") as RecordedTransactionModel
            }

            selectedAccount = savedInstanceState.getSerializable("selected_account_from_account_list") as AccountListItem?
        }
    }

    /**
     * Both lists are filled in the same order, so a label's position is the position of its
     * PaymentType.
     */
    override fun onReady() {
        paymentTypes.add(PaymentType.Rent)
        paymentTypes.add(PaymentType.OfficeRent)
        paymentTypes.add(PaymentType.OtherRents)
        paymentTypes.add(PaymentType.ECommerce)
        paymentTypes.add(PaymentType.OtherPayments)

        paymentTypeLabels.add(getString(R.string.label_payment_type_rent))
        paymentTypeLabels.add(getString(R.string.label_payment_type_officerent))
        paymentTypeLabels.add(getString(R.string.label_payment_type_otherrents))
        paymentTypeLabels.add(getString(R.string.label_payment_type_ecommerce))
        paymentTypeLabels.add(getString(R.string.label_payment_type_otherpayments))
    }

    /**
     * Builds the entry step: source account, recorded beneficiary, amount, date, payment type and
     * description. One RecordedTransactionStateHandler is shared as scope-change handler by the
     * account, amount, date, drop-down and description components. It also starts a
     * first-available-date lookup for today, answered in onFirstAvailableEftDate. The step is
     * created with tagConfirm, which onStepSubmit routes to sendRecordedConfirmation.
     */
    override fun getInitialFragment(): FormStep {
        val list = ComponentList()
        val stateHandler = RecordedTransactionStateHandler(this)
        list.addComponentSeparator(false)

        val fromAccountSectionTitle = getString(R.string.money_transfers_6)
        list.addSectionTitle(fromAccountSectionTitle).shouldDrawSeparator = false


        val componentFromAccount = ComponentProductSelection(TAG_FROM_ACCOUNT)

        componentFromAccount.shouldDrawSeparator = false
        componentFromAccount.setAccountListTransactionType(TransactionType.EFT)
        componentFromAccount.shouldSelectDefaultAccount(true)
        componentFromAccount.inputValidator = ValidatorNotNull()
        componentFromAccount.setArrowVisible(true)
        componentFromAccount.scopeChangeHandler = stateHandler

        // Goes in as a pending value, to be applied in place of the default account that
        // shouldSelectDefaultAccount would pick.
        if (selectedAccount != null) {
            componentFromAccount.pendingValue = ComponentProductSelection.ProductSelectionModel(selectedAccount)
        }
        list.add(componentFromAccount)


        val beneficiarySectionTitle = getString(R.string.money_transfers_8)
        list.addSectionTitle(beneficiarySectionTitle).shouldDrawSeparator = false

        val recorded = ComponentRecordedSelection(TAG_TO_RECORDED)
        recorded.inputValidator = ValidatorNotNull()
        recorded.shouldDrawSeparator = false
        recorded.setRecordedTransferType(RecordedTransferTypeEnum.EFT)
        // Pre-selects the beneficiary restored in onCreate; without one, the ValidatorNotNull
        // keeps the step from passing until one is picked.
        if (extraRecordedTransaction != null) {
            recorded.pendingValue = extraRecordedTransaction
        }
        list.add(recorded)

        list.addComponentSeparator(true)


        val amountLabel = getString(R.string.payments_18)
        val amount = list.addAmount(TAG_AMOUNT, amountLabel)
        amount.scopeChangeHandler = stateHandler
        amount.setSendAvailableBalanceButtonVisibility(true)
        // Copies the source account's availableBalanceWithoutOverdraft into the amount. It returns
        // when no account is chosen, and writes nothing when the account component is invalid or
        // canUseAllAvailableBalance rejects that value.
        amount.setSendAvailableBalanceButtonClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val model = componentFromAccount.value ?: return
                val newValue = model.account.availableBalanceWithoutOverdraft
                if (componentFromAccount.isValid) {
                    if (amount.canUseAllAvailableBalance(newValue.value)) {
                        amount.value = newValue
                    }
                }
            }
        })
        amount.inputValidator = ValidatorAmount()
        amount.maxLength = 13

        val dateCaption = getString(R.string.money_transfers_10)
        componentDatePicker = list.addDatePicker(TAG_DATE, dateCaption)
        componentDatePicker.setShowTodayTomorrowString(true)
        // Dates before now can't be picked and the value starts at today; the first-available-date
        // answer may move it later.
        componentDatePicker.setMinDate(System.currentTimeMillis())
        componentDatePicker.value = Date(System.currentTimeMillis())
        componentDatePicker.scopeChangeHandler = stateHandler


        // Starts on defaultPaymentTypeIndex, and its value is set to the same label, so a user who
        // never opens the drop-down still submits the other payments label.
        var dropSide = ComponentDropSide<String>(TAG_PAYMENT_TYPE, getString(R.string.label_payment_type), paymentTypeLabels, getString(R.string.label_payment_type), defaultPaymentTypeIndex, getString(R.string.label_payment_type_otherpayments))
        dropSide.scopeChangeHandler = stateHandler
        dropSide.isHidden = false
        dropSide.value = paymentTypeLabels[defaultPaymentTypeIndex]

        list.add(dropSide)


        val descriptionLabel = getString(R.string.favourite_7)
        val description = list.addEditText(TAG_DESCRIPTION, descriptionLabel, "")
        description.maxLength = 30
        description.scopeChangeHandler = stateHandler

        // Asynchronous; its answer reaches onFirstAvailableEftDate, which needs
        // componentDatePicker, already assigned above.
        transferManager.fetchFirstAvailableEftDate(Date(), this)

        return FormFragment.newInstance(tagConfirm, list,
                null,
                FormFragment.SectionButton(R.string.button_3, true))
    }

    /**
     * Routes the two step submits: tagConfirm sends the confirm request, tagConfirmed takes the
     * e-mail and executes. Any other identifier does nothing.
     */
    override fun onStepSubmit(identifier: String?, components: LinkedList<FormComponentAdapter<Any>>?, extras: Bundle?) {
        if (tagConfirm == identifier) {
            // Kept in the field so onTakasbankDataReceived can re-send the IBAN confirm from the
            // same components.
            componentList = components as ComponentList
            sendRecordedConfirmation(componentList, null)
        } else if (tagConfirmed == identifier) {

            if (components != null) {
                for (comp in components) {
                    if (TAG_EMAIL == comp.tag) {
                        mailAddress.setAddress(comp.value as String)
                    }
                }
            }

            // Passing true lets executeTransaction show the OTP page when the confirm response
            // asks for authentication.
            executeTransaction(true)
        }
    }

    /**
     * Copies the entry step into fields, then picks the confirm request by the beneficiary's
     * transferRecordType. IBAN and card requests go out at once. Account transfers open the
     * contract activity first and are confirmed later in confirmEftToAccount. Other types send
     * nothing. brokerageinfo is null on the first send and holds verification data when
     * onTakasbankDataReceived re-sends.
     */
    private fun sendRecordedConfirmation(componentList: ComponentList, brokerageinfo: BrokerageInfo?) {
        brokerage = brokerageinfo
        fromAccount = (componentList.findByTag(TAG_FROM_ACCOUNT) as ComponentProductSelection?)?.value?.account
        selectedRecorded = (componentList.findByTag(TAG_TO_RECORDED) as ComponentRecordedSelection?)?.value
        amount = (componentList.findByTag(TAG_AMOUNT) as ComponentAmountView?)?.value


        date = (componentList.findByTag(TAG_DATE) as ComponentDatePicker?)?.value

        // A missing description gives an empty explanation, so requests never carry a null
        // explanation.
        val desc = componentList.findByTag(TAG_DESCRIPTION) as ComponentEditText?

        explanation = desc?.value ?: ""
        // The payment type comes from the selected label text through
        // AssistantIntents.paymentTypeFromLabel, not from the drop-down index.
        paymentType = AssistantIntents.paymentTypeFromLabel(context, (componentList.findByTag(TAG_PAYMENT_TYPE) as ComponentDropSide<String>?)?.valueText)


        // With no beneficiary the method returns after storing the fields, and no request is sent.
        when (selectedRecorded?.transferRecordType ?: return) {

            // The account confirm waits for the contract activity; its RESULT_OK with action OK
            // arrives in onActivityResult, which calls confirmEftToAccount(null).
            TransactionType.EFTToAccount -> openContractActivity()
            TransactionType.EFTToIBAN -> {

                val confirmEftToIbanRequest = ConfirmEftToIbanRequest().apply {
                    fromAccount = this@EftRecordedTransferPresenter.fromAccount!!.account
                    toIban = selectedRecorded!!.toIBAN
                    beneficiaryIdentification = Identification().apply {
                        name = selectedRecorded!!.toName
                    }
                    date = this@EftRecordedTransferPresenter.date
                    amount = this@EftRecordedTransferPresenter.amount
                    explanation = this@EftRecordedTransferPresenter.explanation
                    paymentType = this@EftRecordedTransferPresenter.paymentType
                    transferSourceTypes = TransferSourceTypesEnum.Recorded
                    setIsRecordedTransfer(true)
                    val brokerageForChecking = this@EftRecordedTransferPresenter.brokerage
                    // Brokerage fields are set only when verification supplied data; the card
                    // request below never carries them.
                    if (brokerageForChecking != null) {
                        setBrokeragePage(true)
                        brokerageCustomerAccount = brokerageForChecking.brokerageAccount
                        brokerageCustomerIdentity = brokerageForChecking.brokerageIdentity
                        brokerageCustomerName = brokerageForChecking.brokerageName
                    }
                    beneficiaryId = selectedRecorded!!.id
                }
                transferManager.confirmEftToIban(confirmEftToIbanRequest, this)
            }

            TransactionType.EFTToCreditCard -> {
                val confirmEftToCreditCardRequest = ConfirmEftToCreditCardRequest().apply {
                    fromAccount = this@EftRecordedTransferPresenter.fromAccount!!.account
                    paymentType = this@EftRecordedTransferPresenter.paymentType
                    explanation = this@EftRecordedTransferPresenter.explanation
                    amount = this@EftRecordedTransferPresenter.amount
                    date = this@EftRecordedTransferPresenter.date
                    toCreditCard = selectedRecorded?.toCard
                    beneficiaryIdentification = Identification().apply {
                        name = selectedRecorded!!.toName
                    }

                    transferSourceTypes = TransferSourceTypesEnum.Recorded
                    setIsRecordedTransfer(true)
                    beneficiaryId = selectedRecorded!!.id
                }
                transferManager.confirmEftToCreditCard(confirmEftToCreditCardRequest, this)
            }
            else -> {
            }
        }

    }

    /**
     * Confirms a transfer to a bank account. First it replaces the beneficiary's toEftAccount:
     * category C, branch from the record, number from the old toEftAccount, and currency and type
     * copied from the source account. It is called with null after the contract activity and with
     * data after brokerage verification. It dereferences fromAccount with !!, so
     * sendRecordedConfirmation must have stored it.
     */
    private fun confirmEftToAccount(brokerageInfo: BrokerageInfo?) {
        brokerage = brokerageInfo
        val recorded = selectedRecorded
        if (recorded != null) {
            val eftAcc = EftAccount().apply {
                category = AccountCategory.C
                branch = selectedRecorded?.eftBranch
                // The number is read from the old toEftAccount before the new object replaces it.
                number = selectedRecorded?.toEftAccount?.number
                currency = fromAccount?.account?.currency
                type = fromAccount?.account?.type
            }

            recorded.toEftAccount = eftAcc
        }

        val confirmEftToAccountRequest = ConfirmEftToAccountRequest().apply {
            fromAccount = this@EftRecordedTransferPresenter.fromAccount!!.account
            beneficiaryIdentification = Identification().apply {
                name = selectedRecorded?.toName
            }
            bank = selectedRecorded?.eftBranch?.bank
            branch = selectedRecorded?.eftBranch
            toAccount = selectedRecorded?.toEftAccount
            date = this@EftRecordedTransferPresenter.date
            amount = this@EftRecordedTransferPresenter.amount
            explanation = this@EftRecordedTransferPresenter.explanation
            paymentType = this@EftRecordedTransferPresenter.paymentType
            transferSourceTypes = TransferSourceTypesEnum.Recorded
            setIsCheckedIBANDeclarationForm(true)
            setIsRecordedTransfer(true)
            val brokerageForChecking = this@EftRecordedTransferPresenter.brokerage
            if (brokerageForChecking != null) {
                setBrokeragePage(true)
                brokerageCustomerAccount = brokerageForChecking.brokerageAccount
                brokerageCustomerIdentity = brokerageForChecking.brokerageIdentity
                brokerageCustomerName = brokerageForChecking.brokerageName
            }
            beneficiaryId = selectedRecorded?.id
        }
        transferManager.confirmEftToAccount(confirmEftToAccountRequest, this)
    }

    /**
     * Shows the OTP page or sends the execute request for the beneficiary type. Example: with
     * isAuthenticationRequired true and authenticated true, the OTP page opens; its RESULT_OK
     * calls this again with false, which skips the check and executes. With
     * isAuthenticationRequired false, the execute request goes out on the first call. It needs
     * mConfirmResponse and mConfirmComponents from proceedWithTransaction.
     */
    private fun executeTransaction(authenticated: Boolean) {
        val confirmResponse = this.mConfirmResponse
        if (confirmResponse.isAuthenticationRequired && authenticated) {
            showSmsOtpPage(confirmResponse.phoneNumberList, confirmResponse.transactionId, confirmResponse.commTransactionId)
        } else {
            // Without a beneficiary nothing is executed.
            when (selectedRecorded?.transferRecordType ?: return) {
                TransactionType.EFTToIBAN -> {
                    val executeEftToIbanRequest = ExecuteEftToIbanRequest().apply {
                        transactionId = confirmResponse.transactionId
                        transferSourceTypes = TransferSourceTypesEnum.Recorded
                        fee = confirmResponse.fee
                        recordName = selectedRecorded?.recordName
                        // Of the three execute requests, only the IBAN one carries the e-mail
                        // address.
                        mailAddress = this@EftRecordedTransferPresenter.mailAddress
                        approvalResources = ApprovalResourceHelper.formComponentsToJson(context, mConfirmComponents)
                        setIsRecordedTransfer(true)
                        paymentType = this@EftRecordedTransferPresenter.paymentType
                    }
                    transferManager.executeEftToIban(executeEftToIbanRequest, this)
                }

                TransactionType.EFTToAccount -> {
                    val executeEftToAccountRequest = ExecuteEftToAccountRequest().apply {
                        transactionId = confirmResponse.transactionId
                        transferSourceTypes = TransferSourceTypesEnum.Recorded
                        fee = confirmResponse.fee
                        beneficiaryIdentification = Identification().apply {
                            name = selectedRecorded!!.toName
                        }
                        bank = selectedRecorded?.eftBranch?.bank
                        branch = selectedRecorded?.eftBranch
                        recordName = selectedRecorded?.recordName
                        approvalResources = ApprovalResourceHelper.formComponentsToJson(context, mConfirmComponents)
                        setIsCheckedIBANDeclarationForm(true)
                        setIsRecordedTransfer(true)
                        paymentType = this@EftRecordedTransferPresenter.paymentType
                    }
                    transferManager.executeEftToAccount(executeEftToAccountRequest, this)
                }

                TransactionType.EFTToCreditCard -> {
                    val  executeEftToCreditCardRequest = ExecuteEftToCreditCardRequest().apply {
                        transactionId = confirmResponse.transactionId
                        fee = confirmResponse.fee
                        beneficiaryIdentification = Identification().apply {
                            name = this@EftRecordedTransferPresenter.selectedRecorded!!.toName
                        }
                        transferSourceTypes = TransferSourceTypesEnum.Recorded
                        recordName = this@EftRecordedTransferPresenter.selectedRecorded?.recordName
                        approvalResources = ApprovalResourceHelper.formComponentsToJson(context, mConfirmComponents)
                        setIsRecordedTransfer(true)
                        paymentType = this@EftRecordedTransferPresenter.paymentType
                    }
                    transferManager.executeEftToCreditCard(executeEftToCreditCardRequest, this)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Acts only on RESULT_OK. Request code 1198 resumes execution without the OTP check. Request
     * code 4765 continues the account confirm only when the returned action is OK. Other codes,
     * and results that are not OK, get only the base class handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val resultOk = resultCode == Activity.RESULT_OK

        if (resultOk) {
            when (requestCode) {
                1198 -> executeTransaction(false)
                4765 -> if (data?.action == "OK") {
                    confirmEftToAccount(null)
                }
            }
        }
    }

    /**
     * Each date change asks for the first available date from the chosen one; the answer may move
     * the picker.
     */
    override fun onDateChanged(date: Date) {
        transferManager.fetchFirstAvailableEftDate(date, this)
    }

    /**
     * Replaces the picker value only when the answer is on a different calendar day, so a date
     * already on that day is kept.
     */
    override fun onFirstAvailableEftDate(availableDate: Date) {

        if (!DateChecks.isSameDay(availableDate, componentDatePicker.value)) {
            componentDatePicker.value = availableDate
        }
    }

    /**
     * Each confirm callback records a tracking state and passes the response to
     * confirmTransaction.
     */
    override fun onConfirmEftToIbanSuccess(response: ConfirmEftToIbanResponse) {
        trackAdobeState("transfer_eft_recorded_iban_confirm")

        confirmTransaction(response)
    }

    /**
     * Each execute callback passes the receipt, approval id, order number and regular-transaction
     * flag to showReceipt.
     */
    override fun onExecuteEftToIbanSuccess(response: ExecuteEftToIbanResponse) {

        showReceipt(response.receipt, response.approvalId, response.orderNumber, response.isRegularTransactionButtonFlag)
    }

    override fun onConfirmEftToAccountSuccess(response: ConfirmEftToAccountResponse) {
        trackAdobeState("transfer_eft_recorded_account_confirm")

        confirmTransaction(response)
    }

    override fun onExecuteEftToAccountSuccess(response: ExecuteEftToAccountResponse) {

        showReceipt(response.receipt, response.approvalId, response.orderNumber, response.isRegularTransactionButtonFlag)
    }

    override fun onConfirmEftToCreditCardSuccess(response: ConfirmEftToCreditCardResponse) {
        trackAdobeState("transfer_eft_recorded_cardnumber_confirm")

        confirmTransaction(response)
    }

    /**
     * The card execute callback also records a success state here, with TrackingType.Adjust;
     * showReceipt then records its own card success state.
     */
    override fun onExecuteEftToCreditCardSuccess(response: ExecuteEftToCreditCardResponse) {
        trackAdobeState("cards_recorded_transfers_success", AdobeTracker.TrackingType.Adjust)

        showReceipt(response.receipt, response.approvalId, response.orderNumber, response.isRegularTransactionButtonFlag)
    }


    /**
     * Opens the verification activity; its data comes back through onTakasbankDataReceived.
     */
    override fun onVerificationRequired() {
        openTakasbankActivity()
    }

    /**
     * Re-sends the confirm with the brokerage data for IBAN and account beneficiaries; card
     * beneficiaries are not re-sent. The IBAN path re-reads the saved componentList.
     */
    override fun onTakasbankDataReceived(brokerageInfo: BrokerageInfo?) {
        if (selectedRecorded != null) {
            when (selectedRecorded?.transferRecordType) {
                TransactionType.EFTToIBAN -> sendRecordedConfirmation(componentList, brokerageInfo)
                TransactionType.EFTToAccount -> confirmEftToAccount(brokerageInfo)
                else -> {
                }
            }
        }
    }

    /**
     * Stores the confirm response and builds the confirmed step. The amount shown is the fee's
     * transactionAmount when present, else the entered amount: with transactionAmount null and 100
     * entered, 100 is shown. The branch text joins bank and branch names with " / ", so bank X and
     * branch Y give X / Y; it is null when the record has no eftBranch.
     */
    override fun proceedWithTransaction(confirmResponse: ConfirmTransactionResponse) {
        this.mConfirmResponse = confirmResponse
        mConfirmComponents = ComponentList()

        val amount = if (confirmResponse.fee.transactionAmount != null) confirmResponse.fee.transactionAmount else this.amount

        if (selectedRecorded != null) {
            BaseEftPresenter.addConfirmComponentsStatic(this, mConfirmComponents, selectedRecorded!!.transferRecordType, confirmResponse, fromAccount?.account!!,
                    selectedRecorded?.toIBAN, selectedRecorded?.eftBranch?.bank?.name,
                    if (selectedRecorded?.eftBranch != null)
                        selectedRecorded?.eftBranch?.bank?.name + " / " + selectedRecorded?.eftBranch?.name
                    else null,
                    selectedRecorded?.toEftAccount?.number, selectedRecorded?.toCard, selectedRecorded!!.toName,
                    amount, date, paymentType, explanation, brokerage)
        }

        // The confirmed step has a previous button and a confirm button; its submit comes back to
        // onStepSubmit with tagConfirmed.
        val fragmentResult = FormFragment.newInstance(tagConfirmed, mConfirmComponents,
                FormFragment.SectionButton.previousButton(),
                FormFragment.SectionButton.confirmButton())

        formView.openStep(tagConfirmed!!, fragmentResult)
    }

    override fun onStepCancel(identifier: String?) {

    }

    /**
     * Builds a success screen whose custom action comes from
     * TransferFormLauncher.buildEftFormDescriptor, shows it for the beneficiary type, and records
     * the success state. Only the IBAN branch passes a TransferRequestModel built from the stored
     * fields. The account branch passes null for the future-dated type and for the model. The
     * transaction id comes from mConfirmResponse. With no beneficiary, nothing is shown.
     */
    private fun showReceipt(receipt: Receipt, approvalId: Long, orderNumber: Long, isRegularTransactionButtonFlag: Boolean) {

        // context is cast to Activity, so the cast throws if the presenter runs with any other
        // Context.
        val successScreen = SuccessScreen(context as Activity, NSteppedFormActivity::class.java, getString(R.string.label_success), false, false, false)
        successScreen.setCustomAction(TransferFormLauncher.buildEftFormDescriptor(context))

        if (selectedRecorded != null) {
            when (selectedRecorded?.transferRecordType ?: return) {
                TransactionType.EFTToIBAN -> {

                    val model = TransferRequestModel()
                    model.fromAccount = this@EftRecordedTransferPresenter.fromAccount?.account
                    model.iban = this@EftRecordedTransferPresenter.selectedRecorded?.toIBAN
                    model.amount = amount
                    model.description = explanation
                    model.paymentType = this@EftRecordedTransferPresenter.paymentType
                    model.sourceType = TransferSourceTypesEnum.Recorded
                    model.identification = Identification().apply {
                        name = this@EftRecordedTransferPresenter.selectedRecorded?.toName
                    }

                    successScreen.showSuccess(TransactionType.EFTToIBAN, TransactionType.EFTToIBAN,
                            TransactionType.FutureDatedEFTToIBAN, receipt, this@EftRecordedTransferPresenter.mConfirmResponse.transactionId,
                            approvalId, explanation, orderNumber, model, isRegularTransactionButtonFlag, date)

                    trackAdobeState("transfer_eft_recorded_iban_success")
                }

                TransactionType.EFTToAccount -> {

                    successScreen.showSuccess(TransactionType.EFTToAccount, TransactionType.EFTToAccount,
                            null, receipt, this@EftRecordedTransferPresenter.mConfirmResponse.transactionId,
                            approvalId, explanation, orderNumber, null, isRegularTransactionButtonFlag, date)

                    trackAdobeState("transfer_eft_recorded_account_success")
                }

                TransactionType.EFTToCreditCard -> {
                    successScreen.showSuccess(TransactionType.EFTToCreditCard, TransactionType.EFTToCreditCard,
                            TransactionType.FutureDatedEFTToCreditCard, receipt, this@EftRecordedTransferPresenter.mConfirmResponse.transactionId,
                            approvalId, explanation, orderNumber, null, isRegularTransactionButtonFlag, date)

                    trackAdobeState("transfer_eft_recorded_cardnumber_success")
                }
                else -> {
                }
            }
        }
    }

    /**
     * Returns Low, Inserter and Executer as an array, in that order.
     */
    override fun getAuthLevel(): Array<AuthLevelTypeEnum> {
        return listOf(AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer).toTypedArray()
    }

    override fun getInfoCodeEnum(): InfoCodeEnum? {
        return InfoCodeEnum.Para_Transferleri_Baska_Bankaya_Kayitlilarim
    }

    override fun getAdobeKey(): String? {
        return "transfer_recorded_list_eft"
    }

    override fun getOptionsMenuResourceId(): Int {
        return R.menu.m_fund_transfers
    }

    /**
     * Component tags looked up with findByTag: TAG_EMAIL is matched on the confirmed step's
     * components, the others on the entry step.
     */
    companion object {

        val TAG_FROM_ACCOUNT = "tag_from_account"
        val TAG_TO_RECORDED = "tag_to_recorded"
        val TAG_AMOUNT = "tag_amount"
        val TAG_DATE = "tag_date"
        val TAG_DESCRIPTION = "tag_desc"
        val TAG_EMAIL = "tag_email"
        val TAG_PAYMENT_TYPE = "tag_payment_type"
    }


}
