package com.dorvevel.ingmobil.activity.transfers.eft.regular_eft

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePicker
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePickerPair
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEmail
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentIbanEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.DatePair
import com.dorvevel.networking.model.common.IBAN
import com.dorvevel.networking.model.common.Identification
import com.dorvevel.networking.model.common.MailAddress
import com.dorvevel.networking.model.common.PaymentType
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.mbr.RegularTransfer
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest
import com.dorvevel.networking.model.request.eft.ExecuteEftToIbanRequest
import com.dorvevel.networking.model.request.regular_transfer.ConfirmEftToIbanResponseRegular
import com.dorvevel.networking.model.request.regular_transfer.GetRegularMoneyTransferInfoMessageResponse
import com.dorvevel.networking.model.request.regular_transfer.RegularOrderMessageType
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse

import java.util.Calendar
import java.util.Date
import java.util.LinkedList

import unnamed.ActivityLaunchAction
import unnamed.AmountFormatter2
import unnamed.ApprovalResourceHelper
import unnamed.ApprovalUsersSuccessAction
import unnamed.AssistantIntents
import unnamed.CloseAction
import unnamed.Instantiator
import unnamed.RegularTransferManager
import unnamed.SuccessAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel

/**
 * The standing EFT order form (missing class, written from its callers: the standing EFT list's
 * new and edit buttons, the deep link and the offers open NSteppedFormActivity on it). Like the
 * standing internal order form, step "tag_input" collects the order to another bank's IBAN and
 * confirms it, step "tag_confirm" shows the confirm's answer and executes it. With
 * "param_regular_transfer_object" (an order from the list) it edits that order: the source
 * account, IBAN, receiver and start stay, and the order-update calls are used.
 */
class CreateRegularEFTPresenter(view: NSteppedFormView) : NSteppedFormPresenter(view),
    RegularTransferManager.RegularTransferInfoMessageListener,
    RegularTransferManager.ConfirmEftToIbanListener, RegularTransferManager.ExecuteEftToIbanListener {

    private val transferManager: RegularTransferManager = Instantiator.createInstance(RegularTransferManager::class.java)

    private var regularTransfer: RegularTransfer? = null
    private lateinit var fromAccount: Account
    private lateinit var toIban: IBAN
    private var receiverName = ""
    private lateinit var amount: Amount
    private var paymentTypeLabel = ""
    private var paymentType: PaymentType = PaymentType.OtherPayments
    private var description = ""
    private val emailAddress = MailAddress()
    private lateinit var datePair: DatePair
    private lateinit var confirmComponents: ComponentList
    private var transactionId: Long = 0

    override fun getTitle(): String = getString(R.string.money_transfers_59)

    override fun getAuthLevel(): Array<AuthLevelTypeEnum> = arrayOf(AuthLevelTypeEnum.Full)

    override fun onCreate(context: Context?, bundle: Bundle?) {
        super.onCreate(context, bundle)
        if (bundle != null && bundle.containsKey("param_regular_transfer_object")) {
            regularTransfer = bundle.getSerializable("param_regular_transfer_object") as RegularTransfer
        }
    }

    override fun onReady() {
        transferManager.fetchRegularTransferInfoMessage(RegularOrderMessageType.EFT.name, this)
    }

    private fun paymentTypeLabels(): ArrayList<String> = arrayListOf(getString(R.string.eft_payment_type_rent), getString(R.string.eft_payment_type_office_rent),
        getString(R.string.eft_payment_type_other_rents), getString(R.string.payment_type_ecommerce), getString(R.string.payment_type_other))

    override fun onRegularTransferInfoMessage(response: GetRegularMoneyTransferInfoMessageResponse) {
        val order = regularTransfer
        val components = ComponentList()
        val fromProduct = components.addProduct("tag_from_account", TransactionType.RegularEFTToIBAN)
        if (order != null) {
            fromProduct.value = ComponentProductSelection.ProductSelectionModel(order.fromAccount)
            fromProduct.editable = false
            components.addSimple(R.string.money_transfers_43, getString(R.string.money_transfers_43), order.ibanOrCreditCardNo.toString())
            components.addSimple(R.string.money_transfers_37, getString(R.string.money_transfers_37), order.beneficiaryIdentification?.fullName.toString())
        } else {
            val iban = ComponentIbanEditText("tag_iban", getString(R.string.money_transfers_43))
            iban.setInputValidator(ValidatorNotNull())
            components.add(iban)
            val name = components.addEditText("tag_name_surname", getString(R.string.money_transfers_37), "")
            name.maxLength = 50
            name.setInputValidator(ValidatorNotEmptyString())
        }
        val amountComponent = components.addAmount("tag_amount", getString(R.string.payments_18))
        amountComponent.maxLength = 13
        val labels = paymentTypeLabels()
        if (order != null) {
            amountComponent.value = order.amount
            val index = PAYMENT_TYPES.indexOf(order.paymentType)
            components.addSimple(R.string.money_transfers_21, getString(R.string.money_transfers_21), if (index >= 0) labels[index] else "")
        } else {
            val dropSide = ComponentDropSide("tag_payment_type", getString(R.string.money_transfers_21), labels,
                getString(R.string.money_transfers_21), 4, labels[4])
            dropSide.value = labels[4]
            components.add(dropSide)
        }
        val inputDescription = components.addEditText("tag_desc", getString(R.string.favourite_7), "")
        inputDescription.maxLength = 30
        val email = ComponentEmail("tag_email", true, false, true)
        email.setHint(getString(R.string.money_transfers_42))
        if (order != null) {
            inputDescription.value = order.description
            email.setEmail(order.email?.address)
        }
        components.add(email)

        // As in the standing internal order: dates from tomorrow to the end of the third year
        // ahead, by default one month from today to two months from today.
        val min = Calendar.getInstance()
        min[Calendar.HOUR_OF_DAY] = 0
        min[Calendar.MINUTE] = 0
        min[Calendar.SECOND] = 0
        val max = Calendar.getInstance()
        max[Calendar.MONTH] = 11
        max[Calendar.DAY_OF_MONTH] = 31
        max.add(Calendar.YEAR, 3)
        min.add(Calendar.DATE, 1)
        val minDate = min.time
        min.add(Calendar.DATE, -1)
        min.add(Calendar.MONTH, 1)
        val start = min.time
        min.add(Calendar.MONTH, 1)
        if (order != null) {
            components.addSimple(R.string.from_1, getString(R.string.from_1), AmountFormatter2.formatDate(order.dateRange.startingDate))
            val endPicker = ComponentDatePicker("tag_date_picker", getString(R.string.accounts_detail_8))
            endPicker.setMinDate(order.dateRange.startingDate.time)
            endPicker.maxDate = max.time
            endPicker.value = order.dateRange.endingDate
            components.add(endPicker)
        } else {
            val datePairPicker = ComponentDatePickerPair("tag_date_picker_pair")
            datePairPicker.value = DatePair(start, min.time)
            datePairPicker.setMinDate(minDate)
            datePairPicker.maxDate = max.time
            components.add(datePairPicker)
        }
        if (response.infoMessage != null) {
            components.addText(response.infoMessage!!, "tag_expense_message")
        }
        formView.openStep("tag_input", FormFragment.newInstance("tag_input", components, null,
            FormFragment.SectionButton(R.string.form_button_continue, true)))
    }

    override fun onStepSubmit(stepKey: String?, components: LinkedList<FormComponentAdapter<Any?>>, submittedData: Bundle?) {
        val order = regularTransfer
        when (stepKey) {
            "tag_input" -> {
                if (order != null) {
                    toIban = IBAN(order.ibanOrCreditCardNo)
                    receiverName = order.beneficiaryIdentification?.fullName.toString()
                    paymentType = order.paymentType ?: PaymentType.OtherPayments
                    paymentTypeLabel = AssistantIntents.paymentTypeLabel(context, paymentType)
                }
                components.forEach { component ->
                    when (component.tag) {
                        "tag_from_account" -> fromAccount = (component.value as ComponentProductSelection.ProductSelectionModel).account.account
                        "tag_iban" -> toIban = component.value as IBAN
                        "tag_name_surname" -> receiverName = component.value as String
                        "tag_amount" -> amount = component.value as Amount
                        "tag_payment_type" -> {
                            paymentTypeLabel = component.value as String
                            paymentType = AssistantIntents.paymentTypeFromLabel(context, paymentTypeLabel)
                        }
                        "tag_desc" -> description = component.value as String
                        "tag_email" -> emailAddress.address = component.value as String
                        "tag_date_picker_pair" -> datePair = component.value as DatePair
                        "tag_date_picker" -> datePair = DatePair(order!!.dateRange.startingDate, component.value as Date)
                    }
                }
                // A non-empty address that is not valid stops the submit, as in the standing
                // internal order.
                if (emailAddress.address.isNotEmpty() && !AmountFormatter2.isValidEmail(emailAddress.address)) {
                    (context as BaseActivity).takeIf { !it.isFinishing }?.createAlertDialog(getString(R.string.alert_title_warning),
                        getString(R.string.invalid_email), getString(R.string.btn_ok), DialogInterface.OnClickListener { _, _ -> }, false)?.show()
                    return
                }
                val request = ConfirmEftToIbanRequest()
                request.setFromAccount(fromAccount)
                request.setToIban(toIban)
                request.setBeneficiaryIdentification(Identification().apply { name = receiverName })
                request.setAmount(amount)
                request.setDate(Date())
                request.setExplanation(description)
                request.setPaymentType(paymentType)
                request.setTransferSourceTypes(TransferSourceTypesEnum.Regular)
                request.setIsRecordedTransfer(false)
                request.setIsNotificationEmailWanted(emailAddress.address.isNotEmpty())
                request.setMailAddress(emailAddress)
                request.startingDate = datePair.startDate
                request.endingDate = datePair.endDate
                if (order != null) {
                    request.orderNumber = order.orderNumber
                    transferManager.confirmEftToIbanOrderUpdate(request, this)
                } else {
                    transferManager.confirmEftToIbanOrder(request, this)
                }
            }
            "tag_confirm" -> {
                val request = ExecuteEftToIbanRequest()
                request.setTransactionId(transactionId)
                request.setIsNotificationEmailWanted(emailAddress.address.isNotEmpty())
                request.setMailAddress(emailAddress)
                request.setApprovalResources(ApprovalResourceHelper.formComponentsToJson(context, confirmComponents))
                if (order != null) {
                    transferManager.executeEftToIbanOrderUpdate(request, this)
                } else {
                    transferManager.executeEftToIbanOrder(request, this)
                }
            }
        }
    }

    override fun onConfirmEftToIbanRegular(response: ConfirmEftToIbanResponseRegular) {
        transactionId = response.transactionId.toLong()
        confirmComponents = ComponentList()
        confirmComponents.addSimple(R.string.money_transfers_63, getString(R.string.money_transfers_63), AmountFormatter2.formatFullAccount(fromAccount))
        confirmComponents.addSimple(R.string.money_transfers_43, getString(R.string.money_transfers_43), AmountFormatter2.formatIban(toIban.value))
        confirmComponents.addSimple(R.string.money_transfers_37, getString(R.string.money_transfers_37), receiverName)
        if (response.branch?.name != null) {
            confirmComponents.addSimple(R.string.money_transfers_50, getString(R.string.money_transfers_50), response.branch.name)
        }
        confirmComponents.addSimple(R.string.money_transfers_9, getString(R.string.money_transfers_9), AmountFormatter2.formatAmountTwoDecimals(amount))
        val fee = response.fee
        if (fee != null) {
            confirmComponents.addSimple(R.string.money_transfers_38, getString(R.string.money_transfers_38), AmountFormatter2.formatAmountTwoDecimals(
                Amount(fee.totalAmount.currency, fee.totalAmount.value - fee.transactionAmount.value)))
        }
        confirmComponents.addSimple(R.string.money_transfers_21, getString(R.string.money_transfers_21), paymentTypeLabel)
        if (description.isNotEmpty()) {
            confirmComponents.addSimple(R.string.money_transfers_11, getString(R.string.money_transfers_11), description)
        }
        if (emailAddress.address.isNotEmpty()) {
            confirmComponents.addSimple(R.string.money_transfers_42, getString(R.string.money_transfers_42), emailAddress.address)
        }
        confirmComponents.addSimple(R.string.accounts_detail_7, getString(R.string.accounts_detail_7), AmountFormatter2.formatDate(datePair.startDate))
        confirmComponents.addSimple(R.string.accounts_detail_8, getString(R.string.accounts_detail_8), AmountFormatter2.formatDate(datePair.endDate))
        formView.openStep("tag_confirm", FormFragment.newInstance("tag_confirm", confirmComponents,
            FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton()))
    }

    /** As the standing internal order: a positive approval id waits for approval, else done. */
    override fun onExecuteEftToIban(response: ExecuteEftToIbanResponse) {
        val approvalId = response.approvalId
        val info: SuccessPageInfo
        var list: LinkedList<SuccessAction>? = null
        var auxButton: SuccessAction? = null
        var mainButton: SuccessAction? = null
        val image: Int
        if (approvalId > 0) {
            image = R.raw.approval_animation
            list = LinkedList<SuccessAction>()
            list.add(ApprovalUsersSuccessAction(approvalId))
            info = SuccessPageInfo(getString(R.string.approve_32), getString(R.string.success_approval_no), approvalId.toString(), null, null)
        } else {
            image = R.raw.success_animation
            auxButton = CloseAction(getString(R.string.ok))
            mainButton = ActivityLaunchAction(getString(R.string.success_home), DashboardActivity::class.java)
            info = SuccessPageInfo(getString(R.string.ingMK147_EFT_SUCCESS_TEXT), null, null, null, null)
        }
        val model: SuccessPageModel = SuccessPageModel.Builder().title(getString(R.string.money_transfers_59))
            .isPrimaryHtml(false).info(info).gifId(image).build()
        SuccessActivity.launchWithButtons(context as Activity?, model, auxButton, mainButton, null, list, true,
            if (regularTransfer != null) TransactionType.RegularEFTToIBANUpdate else TransactionType.RegularEFTToIBAN, true)
    }

    override fun onStepCancel(currentStepKey: String?) {}

    companion object {
        /** In the order of the payment type labels, as the standing internal order lists them. */
        private val PAYMENT_TYPES = listOf(PaymentType.Rent, PaymentType.OfficeRent, PaymentType.OtherRents,
            PaymentType.ECommerce, PaymentType.OtherPayments)
    }
}
