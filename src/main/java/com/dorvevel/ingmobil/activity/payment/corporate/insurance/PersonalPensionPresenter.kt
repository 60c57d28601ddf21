/*
 * Drives a stepped insurance payment form made of three steps: account and member-number entry,
 * debt selection and confirmation. onCreate must run first because it loads the chosen payment
 * item that getTitle and onReady read. onReady opens the entry step, and onStepSubmit then
 * dispatches on the submitted step's tag to send one network request per step. Each response comes
 * back through one of the callback methods, which opens the next step or finally the success
 * screen. Values gathered early (account, member number, selected debt, debt list, transaction id)
 * are kept in fields and reused by the later steps.
 */
package com.dorvevel.ingmobil.activity.payment.corporate.insurance

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.InputType
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentKmhView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.PaymentSubCategoryItemModel
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.insurance.AllianzDebtItem
import com.dorvevel.networking.model.request.insurance.CommonInsuranceResponse
import com.dorvevel.networking.model.request.insurance.ConfirmAllianzInsurancePaymentRequest
import com.dorvevel.networking.model.request.insurance.ConfirmAllianzInsurancePaymentResponse
import com.dorvevel.networking.model.request.insurance.ExecuteAllianzInsurancePaymentRequest
import com.dorvevel.networking.model.request.insurance.ExecuteAllianzInsurancePaymentResponse
import com.dorvevel.networking.model.request.insurance.GetAllianzInsuranceDebtListRequest
import com.dorvevel.networking.model.request.insurance.GetAllianzInsuranceDebtListResponse
import com.dorvevel.networking.model.response.CompositionResponse
import java.util.LinkedList
import retrofit2.Callback
import unnamed.ActivityLaunchAction
import unnamed.AllianzConfirmCallback
import unnamed.AllianzDebtListCallback
import unnamed.AllianzExecuteCallback
import unnamed.ExactLengthValidator
import unnamed.InsuranceDebtFragment
import unnamed.InsuranceRepository
import unnamed.PaymentListFragment
import unnamed.PaymentSuccessAction
import unnamed.ReceiptSuccessAction
import unnamed.SuccessAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.AmountFormatter2
import unnamed.DebtListResponseCallback
import unnamed.ExecuteResponseCallback
import unnamed.`AllianzConfirmResponseCallback`

/**
 * Implements the three callback interfaces so that the response callback objects created in
 * onStepSubmit can hand their results back to onDebtListLoaded, onConfirmed and onExecuted.
 */
class PersonalPensionPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), AllianzConfirmCallback, AllianzExecuteCallback, AllianzDebtListCallback {

    private var mContext: Context? = null

    /**
     * Assigned only in onDebtListLoaded and read in onConfirmed; reading it before the debt list
     * has loaded throws UninitializedPropertyAccessException.
     */
    lateinit var debtListResponse: GetAllianzInsuranceDebtListResponse

    private var account: Account? = null // Hesap bilgileri
    private var memberNumber: String? = null // Katılımcı numarası
    /**
     * Set in onCreate; getTitle, onReady and every request builder read it, so none of them may
     * run before onCreate.
     */
    private lateinit var item: PaymentSubCategoryItemModel // Seçilen işlem tipinin bilgileri
    private var transferType: RecordedTransferTypeEnum? = null // Kurum kodu için enum
    private var selectedDebtItem: AllianzDebtItem? = null // Borç listesindeki seçilen borç

    /**
     * Kept so that cancelling the confirm step can reopen the same debt list without another
     * request.
     */
    private var itemSelectionFragment: InsuranceDebtFragment? = null

    /**
     * Stays 0 until onConfirmed stores the id from the confirm response; the execute request on
     * the confirm step sends whatever value is held here.
     */
    private var transactionId: Int = 0

    /**
     * Step tags and component tags; onStepSubmit and onStepCancel match them against incoming
     * tags, so each value must stay distinct within its group.
     */
    companion object {
        private var productSelectionTag = "tagProductSelection"
        private var itemSelectionTag = "itemSelection"
        private var memberNumberTag = "tagMemberNumber"
        private val amountTag = "tagAmount"
        private val paymentTypeTag = "INSURANCE_TAG_PAYMENT_TYPE"
        private var personalPensionFormTag = "tagPersonalPensionForm"
        private var confirmTag = "tagConfirm"

        /**
         * Exposes the product selection and item selection tags to code outside this class; the
         * other tags stay private.
         */
        fun getProductSelectionTag(): String {
            return productSelectionTag
        }

        fun getItemSelectionTag(): String {
            return itemSelectionTag
        }
    }

    override fun getTitle(): String? {
        return item.Name
    }

    override fun onCreate(context: Context?, savedInstanceState: Bundle?) {
        super.onCreate(context, savedInstanceState)
        // Requires the bundle to carry the item under PaymentListFragment.itemKey; a null bundle
        // or missing entry makes this non-null cast throw.
        item =
            (savedInstanceState?.getSerializable(PaymentListFragment.itemKey) as PaymentSubCategoryItemModel)

        this.mContext = context
    }

    override fun onReady() {
        val componentList = ComponentList()
        // Cached here because onStepSubmit chooses whether to request the debt list from this
        // value, not from the item.
        transferType = item.TransferType
        // Registered under productSelectionTag so that onStepSubmit can pick out the selected
        // account by that tag.
        componentList.addProduct(
            productSelectionTag!!,
            TransactionType.InsuranceAllianzPaymentTransaction
        )
        componentList.addComponentSeparator(false)
        // Field label and digit count depend on the company type. For example, AllianzLife allows
        // 16 digits and validates for exactly 16, while AxaInsurance allows 15. Types not listed
        // get no member-number field at all.
        when (transferType) {
            RecordedTransferTypeEnum.AllianzInsurance,
            RecordedTransferTypeEnum.AllianzPension ->
                componentList.addEditText(
                    memberNumberTag!!,
                    context!!.getString(R.string.payments_55)
                ).apply {
                    maxLength = 11
                    setInputType(InputType.TYPE_CLASS_NUMBER)
                    inputValidator = ExactLengthValidator(11)
                }
            RecordedTransferTypeEnum.AxaInsurance -> {
                componentList.addEditText(
                    memberNumberTag!!,
                    context!!.getString(R.string.kep_sigorta_8)
                ).apply {
                    maxLength = 15
                    setInputType(InputType.TYPE_CLASS_NUMBER)
                    inputValidator = ExactLengthValidator(15)
                }
            }
            RecordedTransferTypeEnum.AllianzLife ->
                componentList.addEditText(
                    memberNumberTag!!,
                    context!!.getString(R.string.kep_sigorta_8)
                ).apply {
                    maxLength = 16
                    setInputType(InputType.TYPE_CLASS_NUMBER)
                    inputValidator = ExactLengthValidator(16)
                }
            RecordedTransferTypeEnum.AxaLifeAndPension ->
                componentList.addEditText(
                    memberNumberTag!!,
                    context!!.getString(R.string.private_insurance_2)
                ).apply {
                    maxLength = 15
                    setInputType(InputType.TYPE_CLASS_NUMBER)
                    inputValidator =
                        ExactLengthValidator(15)
                }
            else -> {}
        }
        // The first step has only a Next button and no previous button, since there is no earlier
        // step to return to.
        formView.openStep(
            personalPensionFormTag!!,
            FormFragment.newInstance(
                personalPensionFormTag,
                componentList,
                null,
                FormFragment.SectionButton(
                    R.string.action_next,
                    true
                )
            )
        )
    }

    override fun onStepSubmit(stepTag: String?, components: LinkedList<FormComponentAdapter<Any>>?, resultBundle: Bundle?) {
        when (stepTag) {
            personalPensionFormTag -> {
                // Copies the account and member number out of the submitted components by their
                // tags; components with any other tag are ignored.
                components!!.forEach {
                    when (it.tag) {
                        productSelectionTag -> {
                            val model =
                                (it as ComponentProductSelection).value
                            account = model.account.account
                        }
                        memberNumberTag -> {
                            memberNumber = (it as ComponentEditText).value
                        }

                    }
                }
                // Only the three Allianz types send the debt-list request; for any other type,
                // submitting this step sends nothing.
                when (transferType) {
                    RecordedTransferTypeEnum.AllianzPension, RecordedTransferTypeEnum.AllianzInsurance, RecordedTransferTypeEnum.AllianzLife -> {
                        val repository = InsuranceRepository()
                        val insuranceType = item.TransferType.toString()
                        val callback = DebtListResponseCallback(this, this)
                        // Called before each enqueue, paired with the response callback, which
                        // reports back through the callback methods.
                        onBeforeRequest()
                        repository.insuranceService.getAllianzInsuranceDebtList(
                            GetAllianzInsuranceDebtListRequest(
                                memberNumber,
                                insuranceType
                            )
                        ).enqueue(callback as Callback<CompositionResponse<GetAllianzInsuranceDebtListResponse>>)
                    }
                    else -> {}
                }
            }
            itemSelectionTag -> {
                // The debt picked on the list step arrives in the result bundle; if it is absent,
                // the let block is skipped and no confirm request is sent.
                selectedDebtItem =
                    (resultBundle?.getSerializable(InsuranceDebtFragment.paramInsuranceItem) as AllianzDebtItem)
                selectedDebtItem?.let {
                    val repository = InsuranceRepository()
                    val request = ConfirmAllianzInsurancePaymentRequest(
                        account!!,
                        it.amount,
                        it.term,
                        it.description,
                        it.invoiceKey,
                        it.invoiceNo,
                        memberNumber.toString(),
                        item.TransferType.toString()
                    )
                    val callback = `AllianzConfirmResponseCallback`(this, this)
                    onBeforeRequest()
                    repository.insuranceService.confirmAllianzInsurance(request).enqueue(callback as Callback<CompositionResponse<ConfirmAllianzInsurancePaymentResponse>>)
                }
            }
            // Final submission sends only the transaction id returned by the confirm call.
            confirmTag -> {
                val repository = InsuranceRepository()
                val callback = ExecuteResponseCallback(this, this)
                onBeforeRequest()
                repository.insuranceService.executeAllianzInsurance(
                    ExecuteAllianzInsurancePaymentRequest(
                        transactionId
                    )
                ).enqueue(callback as Callback<CompositionResponse<ExecuteAllianzInsurancePaymentResponse>>)
            }
        }
    }

    /**
     * Cancelling the confirm step reopens the cached debt list; cancelling any other step does
     * nothing here.
     */
    override fun onStepCancel(stepTag: String?) {
        when (stepTag) {
            confirmTag -> {
                formView.openStep(itemSelectionTag, itemSelectionFragment)
            }
        }
    }

    /**
     * Stores the response for the summary in onConfirmed, then builds the debt list step from it
     * and caches that step for onStepCancel.
     */
    override fun onDebtListLoaded(response: GetAllianzInsuranceDebtListResponse) {
        debtListResponse = response
        itemSelectionFragment =
            InsuranceDebtFragment.newInstance(response as CommonInsuranceResponse, true)
        formView.openStep(itemSelectionTag, itemSelectionFragment)
    }

    /**
     * Builds the read-only summary step from the chosen account, the cached debt list and the
     * selected debt.
     */
    override fun onConfirmed(response: ConfirmAllianzInsurancePaymentResponse) {
        val componentList = ComponentList()
        transactionId = response.transactionID

        componentList.addSimple(
            getString(R.string.credit_card_67),
            AmountFormatter2.formatFullAccount(account)
        )
        componentList.addSimple(
            getString(R.string.money_transfers_22),
            account?.iban!!.formattedValue
        )

        componentList.addSimple(
            getString(R.string.private_insurance_1),
            item.Name.toString()
        )
        componentList.addSimple(
            getString(R.string.payments_27),
            debtListResponse.identification.name.toString()
        )

        // Term and amount rows appear only when a debt was selected. The term is converted from
        // ISO to dotted form, and the amount is formatted with 2 decimals.
        selectedDebtItem?.let {
            componentList.addSimple(
                getString(R.string.payments_56),
                AmountFormatter2.convertIsoDateToDotted(it.term)
            )
            componentList.addSimple(
                getString(R.string.payments_85),
                AmountFormatter2.formatAmountWithDecimals(it.amount, 2)
            )
        }
        // The overdraft warning component is added only when the response sets the flag, and it
        // shows the server's message.
        if (response.isOverdraftFlag)
            componentList.add(ComponentKmhView(response.overdraftMessage))

        // Unlike the first step, this one offers both a previous button and a confirm button.
        val confirmStep = FormFragment.newInstance(
            confirmTag,
            componentList,
            FormFragment.SectionButton.previousButton(),
            FormFragment.SectionButton.confirmButton()
        )
        formView.openStep(confirmTag, confirmStep)
    }

    /**
     * Opens the success page, which offers a payment action and a button that returns to the
     * dashboard.
     */
    override fun onExecuted(executeResponse: ExecuteAllianzInsurancePaymentResponse) {
        val action2 = PaymentSuccessAction()
        val action1 =
            ActivityLaunchAction(
                context.getString(R.string.action_success_finish),
                DashboardActivity::class.java
            )
        var title: String? = null
        var msg1: String? = null
        var msg2: String? = null
        val receiptActions = LinkedList<SuccessAction>()

        // Title, messages and the receipt action are filled only when a receipt is returned;
        // otherwise the page gets null texts and an empty receipt action list.
        if (executeResponse.receipt != null) {
            title = context.getString(R.string.ox_success_show_receipt)
            msg1 = context.getString(R.string.ox_success_notification_ox_template)
            receiptActions.add(
                ReceiptSuccessAction(
                    executeResponse.receipt,
                    TransactionType.InsuranceAllianzPaymentTransaction, null
                )
            )
            msg2 = executeResponse.receipt.registerString
        }

        val msg = SuccessPageInfo(
            title, null, msg1, msg2
        )

        val successPageModel = SuccessPageModel.Builder().title(item.Name).isPrimaryHtml(false).info(msg).gifId(
            R.raw.success_animation).build()
        // Requires the presenter's context to be an Activity, because it is cast here to launch
        // the success screen.
        SuccessActivity.launchWithButtons(
            context as Activity, successPageModel, action2, action1, null, receiptActions, true,
            TransactionType.InsuranceAllianzPaymentTransaction, true
        )
    }
}
