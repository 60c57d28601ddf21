/*
 * Drives a two-step form for creating or editing a regular internal money order, sent either to an
 * IBAN or to an account number at a chosen branch. onCreate decides between create and edit mode
 * from the bundle, onReady requests an intra-bank info message, and that callback builds the
 * "tag_input" step. Submitting the input step copies component values into the presenter's fields
 * and sends a confirm request; the confirm callback builds the "tag_confirm" summary step, whose
 * submit sends an execute request carrying the confirm response's transactionId. The execute
 * callback records any approvalId and opens the success page, so transferType, isEditMode and the
 * lateinit fields are state that the later steps depend on.
 */
package com.dorvevel.ingmobil.activity.transfers.internal.regular_transfer

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAccountNumber
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePicker
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePickerPair
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEmail
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentIbanEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTripleSelectButton
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.AccountCategory
import com.dorvevel.networking.model.common.AccountListItem
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Branch
import com.dorvevel.networking.model.common.City
import com.dorvevel.networking.model.common.DatePair
import com.dorvevel.networking.model.common.Fee
import com.dorvevel.networking.model.common.IBAN
import com.dorvevel.networking.model.common.Identification
import com.dorvevel.networking.model.common.MailAddress
import com.dorvevel.networking.model.common.PaymentType
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.mbr.BranchModel
import com.dorvevel.networking.model.mbr.RegularTransfer
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteInternalMoneyTransferToIbanRequest
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteMoneyOrderToAccountRequest
import com.dorvevel.networking.model.request.regular_transfer.GetRegularMoneyTransferInfoMessageResponse
import com.dorvevel.networking.model.request.regular_transfer.RegularOrderMessageType
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedList

import unnamed.ActivityLaunchAction
import unnamed.AdobeTracker
import unnamed.ApprovalUsersSuccessAction
import unnamed.ApprovalResourceHelper
import unnamed.AssistantIntents
import unnamed.CityBranchDataProvider
import unnamed.CloseAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.Instantiator
import unnamed.RegularTransferManager
import unnamed.SuccessAction
import unnamed.TransferFormScopeHandler
import unnamed.AmountFormatter2

/**
 * Implements both RegularTransferManager listener interfaces and passes itself as the callback on
 * every manager call in this class, so each server response comes back through the
 * onRegularTransferInfoMessage, onConfirm… and onExecute… overrides below.
 */
class NewRegularInternalTransferPresenter(view: NSteppedFormView) : NSteppedFormPresenter(
    view
), RegularTransferManager.InternalMoneyTransferListener, RegularTransferManager.RegularTransferInfoMessageListener {
    companion object {
        /**
         * Builds the launch intent for NSteppedFormActivity with the corporate theme, a Full
         * authentication level under "level" and this presenter's class under "presenterClass". It
         * adds no "param_regular_transfer_object" extra, which is the key onCreate checks to enter
         * edit mode.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, NSteppedFormActivity::class.java)
            intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate)
            intent.putExtra("level", arrayOf(AuthLevelTypeEnum.Full))
            intent.putExtra(
                "presenterClass",
                NewRegularInternalTransferPresenter::class.java
            )
            return intent
        }
    }

    override fun getTitle(): String = getString(R.string.money_transfers_173)

    /**
     * Returns the same Full level that createIntent stores under "level".
     */
    override fun getAuthLevel(): Array<AuthLevelTypeEnum> {
        return arrayOf(AuthLevelTypeEnum.Full)
    }

    /**
     * Obtained in init through Instantiator; the info-message, confirm and execute calls of the
     * whole flow all go through this one instance.
     */
    private val transferManager: RegularTransferManager

    /**
     * Stays 0 until the type selector is submitted or edit mode finds a stored account recipient;
     * onStepSubmit and addConfirmComponents both branch on it, so it must not change between
     * confirm and execute.
     */
    private var transferType = 0 // 0 - IBAN, 1 - Account
    /**
     * The lateinit fields below are set either in onStepSubmit from their component tags or in the
     * edit-mode setup; the confirm page and requests read them, so they are only valid after the
     * input step has been submitted.
     */
    private lateinit var mFromAccount: Account
    private lateinit var accountNumber: String
    private lateinit var toBranchModel: BranchModel
    private lateinit var mToIban: IBAN
    private lateinit var mAmount: Amount
    private lateinit var mPaymentType: String
    private lateinit var paymentTypeEnum: PaymentType
    private lateinit var description: String
    private lateinit var datePair: DatePair
    private lateinit var endDate: Date
    /**
     * Set only in onCreate from the bundle; every read of it in this class sits behind an
     * isEditMode check.
     */
    private lateinit var regularTransfer: RegularTransfer
    /**
     * Built by addConfirmComponents and, on the confirm submit, serialized by
     * ApprovalResourceHelper into the execute request, so the rows shown on the summary page are
     * the ones sent as approval resources.
     */
    private lateinit var confirmComponents: ComponentList

    private var isEditMode = false

    /**
     * A single MailAddress whose address is overwritten with the "tag_email" value on each input
     * submit and then attached to whichever confirm request is sent.
     */
    private val emailAddress = MailAddress()

    /**
     * In account mode this is filled field by field from the account-number and branch inputs; in
     * edit mode it is replaced by the stored recipient account. addConfirmComponents formats it
     * for the recipient row.
     */
    private var mToaccount = Account()

    /**
     * Saved from the confirm response and sent back in the execute request, which ties the two
     * server calls together.
     */
    private var transactionId: Long = 0
    /**
     * Set from the execute response; a value above zero makes showSuccessPage show the approval
     * variant instead of the plain success page.
     */
    private var approvalId: Long = 0

    /**
     * Filled in onRegularTransferInfoMessage in the same order as paymentTypeListAsString, so an
     * index into one names the matching entry of the other.
     */
    private val paymentTypes = ArrayList<PaymentType>()


    init {
        dataFactory
        transferManager = Instantiator.createInstance(RegularTransferManager::class.java)
    }

    /**
     * Edit mode depends only on "param_regular_transfer_object" being present in the bundle; the
     * stored transfer then prefills and locks inputs in onRegularTransferInfoMessage, which is why
     * this has to run before that callback.
     */
    override fun onCreate(context: Context?, bundle: Bundle?) {
        super.onCreate(context, bundle)
        if (bundle != null && bundle.containsKey("param_regular_transfer_object")) {
            regularTransfer = bundle.getSerializable("param_regular_transfer_object") as RegularTransfer
            isEditMode = true
        }
    }

    /**
     * The form is not built here: the input step is created only when the intra-bank info message
     * response arrives, so the message can be placed inside it.
     */
    override fun onReady() {
        transferManager.fetchRegularTransferInfoMessage(
            RegularOrderMessageType.IntraBank.name,
            this
        )
    }

    /**
     * Builds the input step. In create mode all recipient, payment-type and date inputs are
     * editable; in edit mode the source account is fixed, the recipient, payment type and start
     * date are shown as simple rows taken from the stored transfer, and amount, description, email
     * and end date stay editable. Edit mode also derives transferType from the stored recipient.
     */
    override fun onRegularTransferInfoMessage(response: GetRegularMoneyTransferInfoMessageResponse) {
        // One handler instance is shared by the branch, account-number, IBAN and amount
        // components.
        val scopeHandler = TransferFormScopeHandler()

        val componentList = ComponentList()
        val fromProduct = componentList.addProduct(
            "tag_from_account", TransactionType.RegularIntraBankToAccount
        )
        // The stored source account is preselected and marked not editable, so the submit reads
        // the same account back under "tag_from_account".
        if (isEditMode) {
            val fromAccount: AccountListItem = regularTransfer.fromAccount
            fromProduct.value = ComponentProductSelection.ProductSelectionModel(fromAccount)
            fromProduct.editable = false
        }

        componentList.addComponentSeparator(false)
        componentList.addText(getString(R.string.money_transfers_12), "")
            .shouldDrawSeparator = false
        componentList.addComponentSeparator(isEditMode)

        if (!isEditMode) {
            // Tab 0 is the IBAN option and tab 1 the account option; tab 2 is hidden, so only 0 or
            // 1 can come back under "tag_trans_type_new_regular". The default 0 matches the IBAN
            // field starting visible while the branch and account-number inputs start hidden.
            val transferTypes = ComponentTripleSelectButton(
                "tag_trans_type_new_regular",
                getString(R.string.regular_type_iban),
                getString(R.string.regular_type_account), ""
            )
            transferTypes.value = 0
            transferTypes.shouldDrawSeparator = false
            transferTypes.setTabVisibility(2, false)
            componentList.add(transferTypes)
            componentList.addComponentSeparator()
        }


        if (!isEditMode) {
            // add dropupable components: branch and account number
            val branchSelection = ComponentDropsideable(
                "tag_branch",
                getString(R.string.money_transfers_18),
                getString(R.string.money_transfers_18),
                CityBranchDataProvider()
            )
            branchSelection.setInputValidator(ValidatorNotNull())
            branchSelection.hidden = true
            branchSelection.scopeChangeHandler = scopeHandler
            branchSelection.setIsSearchable(true)
            componentList.add(branchSelection)

            val accountNumber = ComponentAccountNumber("tag_account_no")
            accountNumber.init()
            accountNumber.scopeChangeHandler = scopeHandler
            accountNumber.hidden = true
            componentList.add(accountNumber)
        } else {
            // The "H" flag with both a stored branch and a stored account selects account mode
            // (transferType 1) and shows the branch name and formatted account number as fixed
            // rows; if either is null no recipient row is added here and transferType keeps its
            // default 0.
            if ("H" == regularTransfer.accountIBANCCFlag) {
                if (regularTransfer.recipientBranch != null) {
                    if (regularTransfer.recipientAccount != null) {
                        transferType = 1
                        componentList.addSimple(
                            R.string.money_transfers_18,
                            getString(R.string.money_transfers_18),
                            regularTransfer.recipientBranch?.name.toString()
                        )
                        componentList.addSimple(
                            R.string.money_transfers_19,
                            getString(R.string.money_transfers_19),
                            AmountFormatter2.formatAccountNumber(regularTransfer.recipientAccount)
                        )
                    }
                }
            }
        }

        if (!isEditMode) {
            val iban = ComponentIbanEditText("tag_iban", getString(R.string.money_transfers_22))
            iban.hidden = false
            iban.scopeChangeHandler = scopeHandler
            iban.setInputValidator(ValidatorNotNull())
            componentList.add(iban)
        } else {
            // With a stored IBAN-or-card number and the "I" flag, the IBAN path is kept
            // (transferType 0) and the stored number is shown as a fixed row.
            if (regularTransfer.ibanOrCreditCardNo != null) {
                if ("I" == regularTransfer.accountIBANCCFlag) {
                    transferType = 0
                    componentList.addSimple(
                        R.string.money_transfers_22,
                        getString(R.string.money_transfers_22),
                        regularTransfer.ibanOrCreditCardNo.toString()
                    )
                }
            }
        }
        val componentMoney = componentList.addAmount(
            "tag_amount",
            getString(R.string.payments_18)
        )
        componentMoney.scopeChangeHandler = scopeHandler
        componentMoney.maxLength = 13

        // Edit mode prefills the stored amount and shows the use-available-balance button only
        // when the source account's balance without overdraft exists and is above zero; create
        // mode leaves that visibility as the component sets it.
        if (isEditMode) {
            val fromAccount = fromProduct.value.account
            componentMoney.value = regularTransfer.amount
            componentMoney.sendAvailableBalanceButtonVisibility =
                fromAccount.availableBalanceWithoutOverdraft != null && fromAccount
                    .availableBalanceWithoutOverdraft.value > 0
        }
        // The click copies the selected account's balance without overdraft into the amount, but
        // only if the source product is valid and canUseAllAvailableBalance accepts that value; in
        // every other case the click leaves the amount unchanged.
        componentMoney.sendAvailableBalanceButtonClickListener = View.OnClickListener {
            val productSelectionModel: ComponentProductSelection.ProductSelectionModel =
                fromProduct.value
            val productSelectionAccount: AccountListItem = productSelectionModel.account
            val newValue = productSelectionAccount
                .availableBalanceWithoutOverdraft
            if (!fromProduct.isValid) {
                return@OnClickListener
            }
            if (componentMoney.canUseAllAvailableBalance(newValue.value)) {
                componentMoney.value = newValue
            }
        }

        paymentTypes.add(PaymentType.Rent)
        paymentTypes.add(PaymentType.OfficeRent)
        paymentTypes.add(PaymentType.OtherRents)
        paymentTypes.add(PaymentType.ECommerce)
        paymentTypes.add(PaymentType.OtherPayments)


        // Display labels in the same order as paymentTypes, so index 4 is the label for
        // PaymentType.OtherPayments.
        val paymentTypeListAsString = ArrayList<String>()
        paymentTypeListAsString.add(getString(R.string.eft_payment_type_rent))
        paymentTypeListAsString.add(getString(R.string.eft_payment_type_office_rent))
        paymentTypeListAsString.add(getString(R.string.eft_payment_type_other_rents))
        paymentTypeListAsString.add(getString(R.string.payment_type_ecommerce))
        paymentTypeListAsString.add(getString(R.string.payment_type_other))

        // New orders default to index 4, the OtherPayments label; on submit the chosen label is
        // turned back into an enum with AssistantIntents.paymentTypeFromLabel.
        if (!isEditMode) {
            val dropSide = ComponentDropSide(
                "tag_payment_type",
                getString(R.string.money_transfers_21),
                paymentTypeListAsString,
                getString(R.string.money_transfers_21),
                4,
                paymentTypeListAsString[4]
            )
            dropSide.value = paymentTypeListAsString[4]
            dropSide.hidden = false
            componentList.add(dropSide)
        } else {
            // Searches paymentTypes for the stored type and shows the label at the same index; if
            // no entry matches, the row shows an empty label.
            if (regularTransfer.paymentType != null) {
                var label = ""
                for ((index, type) in paymentTypes.withIndex()) {
                    if (type == regularTransfer.paymentType) label = paymentTypeListAsString[index]
                }

                componentList.addSimple(
                    R.string.money_transfers_21,
                    getString(R.string.money_transfers_21), label
                )
            }
        }


        val inputDescription = componentList.addEditText(
            "tag_desc",
            getString(R.string.favourite_7), ""
        )
        inputDescription.maxLength = 30


        if (isEditMode) {
            inputDescription.value = regularTransfer.description
        }

        // In edit mode the stored address is prefilled; an empty address is accepted on submit and
        // turns the notification-email flag off in the request.
        val email = ComponentEmail("tag_email", true, false, true)
        email.setHint(getString(R.string.money_transfers_42))
        if (isEditMode) {
            email.setEmail(regularTransfer.email.address)
        }
        componentList.add(email)

        // selectable dates run from tomorrow until the last day of the third year ahead
        val min: Calendar = Calendar.getInstance()
        val max: Calendar = Calendar.getInstance()
        // Example: if today is the 10th, min becomes the 11th at 00:00:00, while max becomes the
        // 31st of month 11 (December) at 23:59:59, three years after the current year.
        min[Calendar.HOUR_OF_DAY] = 0
        min[Calendar.MINUTE] = 0
        min[Calendar.SECOND] = 0
        max[Calendar.HOUR_OF_DAY] = 23
        max[Calendar.MINUTE] = 59
        max[Calendar.SECOND] = 59
        max[Calendar.MONTH] = 11
        max[Calendar.DAY_OF_MONTH] = 31
        max.add(Calendar.YEAR, 3)
        min.add(Calendar.DATE, 1)
        val minDate: Date = min.getTime()
        val maxDate: Date = max.getTime()
        // default range: one month from today until two months from today
        min.add(Calendar.DATE, -1)
        // min first returns to today's midnight, then one month is added for the start date and
        // another for the end date. Calendar.add clamps the day, so starting on the 31st before a
        // 30-day month gives a start on the 30th.
        min.add(Calendar.MONTH, 1)
        val date: Date = min.getTime()
        min.add(Calendar.MONTH, 1)
        // With a stored start date, the start is shown as a fixed row and an end-date picker runs
        // from the stored start to maxDate, prefilled with the stored end; its "tag_date_picker"
        // value becomes endDate on submit.
        if (isEditMode && regularTransfer.dateRange.startingDate != null) {
            val datePicker = ComponentDatePicker(
                "tag_date_picker",
                getString(R.string.regular_end_date)
            )
            datePicker.setMinDate(regularTransfer.dateRange.startingDate.getTime())
            datePicker.maxDate = maxDate
            componentList.addSimple(
                R.string.from_1,
                getString(R.string.from_1),
                AmountFormatter2.formatDate(regularTransfer.dateRange?.startingDate)
            )
            datePicker.value = regularTransfer.dateRange.endingDate
            componentList.add(datePicker)
        } else if (isEditMode) {
            // Without a stored start no picker is shown, so the stored ending date is kept.
            endDate = regularTransfer.dateRange.endingDate
        } else if (!isEditMode) {
            val datePairPicker =
                ComponentDatePickerPair("tag_date_picker_pair")
            val dp = DatePair(date, min.getTime())
            datePairPicker.value = dp
            datePairPicker.setMinDate(minDate)
            datePairPicker.maxDate = maxDate
            componentList.add(datePairPicker)
        }

        // Only a non-null info message from the response adds the styled info text at the end of
        // the step.
        if (response.infoMessage != null) {
            val infoText: ComponentTextView = componentList.addText(
                response
                    .infoMessage!!, "tag_expense_message"
            )
            infoText.setLeftIconRes(R.drawable.ic_info_dot)
            infoText.setTextSize(14.0f)
            infoText.setTextTypeFace(R.string.info_typeface)
            infoText.setTextColor(R.color.info_text)
            infoText.setHasVerticalPadding(false)
            infoText.backgroundColor = R.color.info_background
        }

        // The first step gets no previous button, only Continue, which submits under the
        // "tag_input" key.
        val page = FormFragment.newInstance(
            "tag_input", componentList, null,
            FormFragment.SectionButton(R.string.form_button_continue, true)
        )
        formView.openStep("tag_input", page)
    }

    /**
     * Handles both steps. "tag_input" copies component values into fields by tag, stops on an
     * unchanged edit or an invalid email, then sends the confirm request for the current
     * transferType, using the update call in edit mode. "tag_confirm" sends the matching execute
     * request.
     */
    override fun onStepSubmit(
        stepKey: String?,
        components: LinkedList<FormComponentAdapter<Any?>>,
        submittedData: Bundle?
    ) {
        when (stepKey) {
            "tag_input" -> {
                // Values are read in list order, so "tag_account_no" can use mFromAccount,
                // transferType and toBranchModel only because the source, type and branch
                // components were added before it in onRegularTransferInfoMessage.
                components.forEach { component ->

                    when (component.tag) {
                        "tag_from_account" -> {
                            val model: ComponentProductSelection.ProductSelectionModel =
                                component.value as ComponentProductSelection.ProductSelectionModel
                            mFromAccount = model.account.account
                        }
                        "tag_account_no" -> {
                            // The recipient account takes number and extension from the input,
                            // city and branch codes and names from the chosen branch, type and
                            // currency from the source account, and category AccountCategory.C.
                            if (transferType == 1) {
                                accountNumber = (component.value as ComponentAccountNumber.AccountNumberInputModel).number
                                mToaccount.number =
                                    (component.value as ComponentAccountNumber.AccountNumberInputModel).number
                                mToaccount.order = (component.value as ComponentAccountNumber.AccountNumberInputModel).extension.toInt()
                                mToaccount.type = mFromAccount.type
                                val branch = Branch()
                                val city = City()
                                city.code = toBranchModel.cityCode
                                city.name = toBranchModel.cityName
                                branch.city = city
                                branch.code = toBranchModel.branchCode
                                branch.name = toBranchModel.branchName
                                mToaccount.branch = branch
                                mToaccount.currency = mFromAccount.currency
                                mToaccount.category = AccountCategory.C
                            }
                        }
                        "tag_branch" -> {
                            // The branch is kept only in account mode and the IBAN only in IBAN
                            // mode, so the field of the unselected path stays unset.
                            if (transferType == 1) {
                                toBranchModel = component.value as BranchModel
                            }
                        }
                        "tag_iban" -> {
                            if (transferType == 0) {
                                mToIban = component.value as IBAN
                            }
                        }
                        "tag_trans_type_new_regular" -> {
                            transferType = component.value as Int
                        }
                        "tag_payment_type" -> {
                            // The label is kept for the confirm page and the enum for the request.
                            mPaymentType = component.value as String
                            paymentTypeEnum = AssistantIntents.paymentTypeFromLabel(context, mPaymentType)
                        }
                        "tag_desc" -> {
                            description = component.value as String
                        }
                        "tag_date_picker_pair" -> {
                            datePair = component.value as DatePair
                        }
                        "tag_amount" -> {
                            mAmount = component.value as Amount
                        }
                        "tag_date_picker" -> {
                            endDate = component.value as Date
                        }
                        "tag_email" -> {
                            emailAddress.address = component.value as String
                        }
                    }
                }

                // The unchanged check compares amount value, description, email and end date with
                // the stored transfer; if all match, a warning is shown and no request is sent.
                // The return sits inside the let block, so it applies only when the activity is
                // not finishing.
                if (isEditMode) {
                    // if nothing has changed on new order screen
                    if (regularTransfer.amount.value == mAmount.value && regularTransfer.description == description && regularTransfer.email.address == emailAddress.address && regularTransfer.dateRange.endingDate == endDate) {
                        (context as BaseActivity).takeIf { !it.isFinishing }?.let {
                            it.createAlertDialog(getString(R.string.alert_title_warning),
                                getString(R.string.regular_not_changed), getString(R.string.btn_ok),
                                DialogInterface.OnClickListener { di, _ -> di.dismiss() }, false).show()

                            return
                        }
                    }
                }

                // An empty address passes, and so does a non-empty one accepted by isValidEmail; a
                // non-empty address that fails shows a warning and stops before any request.
                if (emailAddress.address.isEmpty() || AmountFormatter2.isValidEmail(emailAddress.address)) {
                    // empty or valid email
                } else if (emailAddress.address.isNotEmpty() && emailAddress.address.isNotEmpty() && !AmountFormatter2.isValidEmail(emailAddress.address)) {
                    (context as BaseActivity).takeIf { !it.isFinishing }?.let {
                        it.createAlertDialog(getString(R.string.alert_title_warning),
                            getString(R.string.invalid_email), getString(R.string.btn_ok),
                            DialogInterface.OnClickListener { _, _ -> }, false).show()
                    }

                    return
                } else {
                    return
                }

                when {
                    // In edit mode the stored recipient account and branch replace mToaccount,
                    // datePair is rebuilt from the stored start and the edited end for the confirm
                    // page, and mPaymentType gets the stored type's label, while the request takes
                    // payment type and start date straight from the stored transfer.
                    transferType == 1 -> {
                        // transfer to account
                        val request = ConfirmMoneyOrderToAccountRequest()

                        if (isEditMode) {
                            mToaccount = regularTransfer.recipientAccount
                            mToaccount.branch = regularTransfer.recipientBranch

                            datePair = DatePair(regularTransfer.dateRange.startingDate, endDate)

                            mPaymentType =
                                AssistantIntents.paymentTypeLabel(context, regularTransfer.paymentType)
                        }
                        request.fromAccount = mFromAccount
                        request.toAccount = mToaccount
                        request.amount = mAmount
                        // The request date is the submit time; the schedule itself travels in
                        // startingDate and endingDate.
                        request.date = Date()
                        request.transferSourceTypes = TransferSourceTypesEnum.Regular
                        request.paymentType =
                            if (!isEditMode) paymentTypeEnum else regularTransfer.paymentType
                        request.explanation = description
                        request.mailAddress = emailAddress
                        request.setIsRecordedTransfer(false)
                        request.startingDate =
                            if (!isEditMode) datePair.startDate else regularTransfer.dateRange
                            .startingDate
                        request.endingDate = if (!isEditMode) datePair.endDate else endDate
                        // The notification flag follows whether any address was entered.
                        request.setIsNotificationEmailWanted(
                            emailAddress.address.isNotEmpty())

                        // orderNumber identifies the stored order being changed; create requests
                        // leave it unset.
                        if (isEditMode) {
                            request.orderNumber = regularTransfer.orderNumber
                        }

                        if (!isEditMode) {
                            transferManager.confirmInternalMoneyTransferToAccountOrder(
                                request,
                                this
                            )
                        } else {
                            transferManager.confirmInternalMoneyTransferToAccountOrderUpdate(
                                request,
                                this
                            )
                        }
                    }
                    // Same structure as the account branch; in edit mode the IBAN is rebuilt from
                    // the stored ibanOrCreditCardNo. This request additionally marks the transfer
                    // as not a favourite.
                    transferType == 0 -> {
                        // transfer to IBAN
                        val request = ConfirmInternalMoneyTransferToIbanRequest()
                        if (isEditMode) {
                            mToIban = IBAN(regularTransfer.ibanOrCreditCardNo)
                            datePair = DatePair(regularTransfer.dateRange.startingDate, endDate)
                            mPaymentType =
                                AssistantIntents.paymentTypeLabel(context, regularTransfer.paymentType)
                        }

                        request.iban = mToIban
                        request.mailAddress = emailAddress
                        request.startingDate =
                            if (!isEditMode) datePair.startDate else regularTransfer.dateRange
                            .startingDate
                        request.endingDate = if (!isEditMode) datePair.endDate else endDate
                        request.amount = mAmount
                        request.date = Date()
                        request.explanation = description
                        request.fromAccount = mFromAccount
                        request.paymentType =
                            if (!isEditMode) paymentTypeEnum else regularTransfer.paymentType
                        request.transferSourceTypes = TransferSourceTypesEnum.Regular
                        request.setIsRecordedTransfer(false)
                        request.setFavouriteTransaction(false)
                        request.setIsNotificationEmailWanted(
                            emailAddress.address.isNotEmpty())

                        if (isEditMode) {
                            request.orderNumber = regularTransfer.orderNumber
                        }

                        if (!isEditMode) {
                            transferManager.confirmInternalMoneyTransferToIbanOrder(request, this)
                        } else {
                            transferManager.confirmInternalMoneyTransferToIbanOrderUpdate(
                                request,
                                this
                            )
                        }
                    }
                }
            }
            "tag_confirm" -> {
                // Sends the execute request with the transactionId saved from the confirm response
                // and the confirm rows as approval resources, choosing the update variant in edit
                // mode. The transferType set during the input step selects the request type.
                if (transferType == 1) {
                    // transfer to account
                    val request = ExecuteMoneyOrderToAccountRequest()
                    request.transactionId = transactionId
                    request.setApprovalResources(
                        ApprovalResourceHelper.formComponentsToJson(
                            context,
                            confirmComponents
                        )
                    )

                    if (!isEditMode) {
                        transferManager.executeInternalMoneyTransferToAccountOrder(request, this)
                    } else {
                        transferManager.executeInternalMoneyTransferToAccountOrderUpdate(request, this)
                    }
                } else if (transferType == 0) {
                    // transfer to IBAN
                    val request = ExecuteInternalMoneyTransferToIbanRequest()
                    request.transactionId = transactionId
                    request.setApprovalResources(ApprovalResourceHelper.formComponentsToJson(context, confirmComponents))

                    if (!isEditMode) {
                        transferManager.executeInternalMoneyTransferToIbanOrder(request, this)
                    } else {
                        transferManager.executeInternalMoneyTransferToIbanOrderUpdate(request, this)
                    }
                }
            }
        }
    }

    /**
     * Both confirm callbacks pass the response's transaction id, beneficiary identification and
     * fee into addConfirmComponents, which builds the summary step.
     */
    override fun onConfirmMoneyOrderToAccount(response: ConfirmMoneyOrderToAccountResponse) {
        addConfirmComponents(
            response.transactionId, response.beneficiaryIdentification,
            response.fee
        )
    }

    /**
     * approvalId is stored before showSuccessPage because that method chooses its layout from it.
     */
    override fun onExecuteMoneyOrderToAccount(response: ExecuteMoneyOrderToAccountResponse) {
        approvalId = response.approvalId
        showSuccessPage()
    }


    override fun onConfirmInternalMoneyTransferToIban(response: ConfirmInternalMoneyTransferToIbanResponse) {
        addConfirmComponents(
            response.transactionId, response.beneficiaryIdentification,
            response.fee
        )
    }

    override fun onExecuteInternalMoneyTransferToIban(response: ExecuteInternalMoneyTransferToIbanResponse) {
        approvalId = response.approvalId
        showSuccessPage()
    }

    /**
     * Saves transactionId for the execute request and builds the summary from fields set during
     * the input submit: source and recipient rows for the current transferType, the beneficiary's
     * full name through maskNameInitials when present, amount, fee rows, payment type label,
     * description and email when non-empty, and the start and end dates. It then opens
     * "tag_confirm" with Previous and Confirm buttons.
     */
    private fun addConfirmComponents(
        transactionId: Long, beneficiaryIdentification: Identification?,
        fee: Fee?
    ) {
        this.transactionId = transactionId
        confirmComponents = ComponentList()
        when (transferType) {
            0 -> {
                confirmComponents.addSimple(
                    R.string.money_transfers_63,
                    getString(R.string.money_transfers_63),
                    AmountFormatter2.formatFullAccount(mFromAccount)
                )
                confirmComponents.addSimple(
                    R.string.money_transfers_43,
                    getString(R.string.money_transfers_43),
                    mToIban.formattedValue
                )
            }
            1 -> {
                confirmComponents.addSimple(
                    R.string.money_transfers_63,
                    getString(R.string.money_transfers_63),
                    AmountFormatter2.formatFullAccount(mFromAccount)
                )
                confirmComponents.addSimple(
                    R.string.money_transfers_31,
                    getString(R.string.money_transfers_31), AmountFormatter2.formatFullAccount(
                        mToaccount
                    )
                )
            }
        }
        if (beneficiaryIdentification != null) {
            confirmComponents.addSimple(
                R.string.money_transfers_37,
                context!!.getString(R.string.money_transfers_37),
                AmountFormatter2.maskNameInitials(beneficiaryIdentification.fullName)
            )
        }
        confirmComponents.addSimple(
            R.string.qmatic_11,
            getString(R.string.qmatic_11),
            getString(R.string.money_transfers_57)
        )
        confirmComponents.addSimple(
            R.string.money_transfers_9,
            getString(R.string.money_transfers_9), AmountFormatter2.formatAmountTwoDecimals(
                mAmount
            )
        )
        // The fee row is the total minus the transaction amount in the total's currency, so a
        // total of 102.50 with a transaction amount of 100.00 shows 2.50. The total row is added
        // only when the amount's currency code is 0.
        if (fee != null) {
            val feeAmount = Amount(
                fee.totalAmount.currency,
                fee.totalAmount.value - fee.transactionAmount.value
            )
            confirmComponents.addSimple(
                R.string.money_transfers_38,
                getString(R.string.money_transfers_38),
                AmountFormatter2.formatAmountTwoDecimals(feeAmount)
            )
            if (mAmount.currency?.code == 0L) {
                confirmComponents.addSimple(
                    R.string.money_transfers_39,
                    getString(R.string.money_transfers_39),
                    AmountFormatter2.formatAmountTwoDecimals(fee.totalAmount)
                )
            }
        }
        if (transferType != 2) {
            confirmComponents.addSimple(
                R.string.money_transfers_21,
                getString(
                    R.string.money_transfers_21
                ), mPaymentType
            )
        }
        if (!description.isEmpty()) {
            confirmComponents.addSimple(
                R.string.money_transfers_11,
                getString(R.string.money_transfers_11), description
            )
        }
        if (!emailAddress.address.isEmpty()) {
            confirmComponents.addSimple(
                R.string.money_transfers_42,
                getString(R.string.money_transfers_42), emailAddress.address
            )
        }
        // Both date rows read datePair, set from the date-pair input in create mode or rebuilt in
        // the confirm branches in edit mode, so an edited order shows its stored start date.
        confirmComponents.addSimple(
            R.string.accounts_detail_7,
            getString(R.string.accounts_detail_7), AmountFormatter2.formatDate(datePair.startDate)
        )
        confirmComponents.addSimple(
            R.string.accounts_detail_8,
            getString(R.string.accounts_detail_8), AmountFormatter2.formatDate(datePair.endDate)
        )
        val infoText = confirmComponents.addText(getString(R.string.money_transfers_176))
        infoText.setLeftIconRes(R.drawable.ic_info_dot)
        infoText.setTextSize(14.0f)
        infoText.setTextTypeFace(R.string.info_typeface)
        infoText.setTextColor(R.color.info_text)
        infoText.setHasVerticalPadding(false)
        val page = FormFragment.newInstance(
            "tag_confirm",
            confirmComponents,
            FormFragment.SectionButton.previousButton(),
            FormFragment.SectionButton.confirmButton()
        )
        formView.openStep("tag_confirm", page)
    }

    /**
     * Cancelling a step does nothing here; field values from an earlier submit are kept.
     */
    override fun onStepCancel(currentStepKey: String?) {}


    /**
     * Records a tracking state, then builds the success page. When approvalId is above zero it
     * shows the approval animation, the approval number as reference, no aux or main button and an
     * ApprovalUsersSuccessAction; otherwise it shows the success animation, an OK close button and
     * a home button that launches DashboardActivity.
     */
    private fun showSuccessPage() {
        trackAdobeState("transfer_havale_regular_success", AdobeTracker.TrackingType.Adjust)
        var image: Int
        val auxButton: SuccessAction?
        var mainButton: SuccessAction?
        val title: String
        val subtitle: String?
        val reference: String?
        val info: SuccessPageInfo
        val list: MutableList<SuccessAction>?

        if (approvalId > 0) {
            image = R.raw.approval_animation
            auxButton = null
            mainButton = null
            title = context.getString(R.string.approve_32)
            subtitle = context.getString(R.string.success_approval_no)
            reference = approvalId.toString()
            list = LinkedList<SuccessAction>()
            list.add(ApprovalUsersSuccessAction(approvalId))
            info = SuccessPageInfo(
                title, subtitle, reference, null, null
            )
        } else {
            image = R.raw.success_animation
            auxButton = CloseAction(context.getString(R.string.ok))
            mainButton = ActivityLaunchAction(context.getString(R.string.success_home),
                DashboardActivity::class.java)
            title = getString(R.string.money_transfers_172)
            subtitle = null
            reference = null
            list = null
            info = SuccessPageInfo(
                title, subtitle, reference, null, null
            )
        }

        // The page title is the same string as getTitle in both variants; only the info, image and
        // buttons differ.
        val dialogModel: SuccessPageModel = SuccessPageModel.Builder()
            .title(getString(R.string.money_transfers_173))
            .isPrimaryHtml(false)
            .info(info)
            .gifId(image)
            .build()


        // The presenter's context is cast to Activity here, so the flow must run inside an
        // activity context.
        SuccessActivity.launchWithButtons(
            context as Activity?,
            dialogModel,
            auxButton, mainButton, null, list,
            true, TransactionType.RegularIntraBankToAccount, true
        )
    }
}
