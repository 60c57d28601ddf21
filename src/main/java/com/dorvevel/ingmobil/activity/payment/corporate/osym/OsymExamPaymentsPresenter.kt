/*
 * Runs a three-step form that pays an exam fee from a selected account. The first step collects
 * account, exam, payment type, session count and identity number, and its submit asks the
 * repository for the payment detail. That detail becomes a confirm item in the second step, whose
 * submit confirms the payment. The confirm response fills a read-only summary, and its submit
 * executes the payment, after which a success screen opens. Values pass between steps through
 * lateinit fields set in onStepSubmit and the listener callbacks, so the steps must run in order.
 */
package com.dorvevel.ingmobil.activity.payment.corporate.osym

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
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentConfirmItem
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentKmhView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import com.dorvevel.networking.model.request.payment.ConfirmItemModel
import com.dorvevel.networking.model.request.payment.ConfirmStudentExamPaymentResponse
import com.dorvevel.networking.model.request.payment.ExecuteStudentExamPaymentResponse
import com.dorvevel.networking.model.request.payment.GetStudentExamPaymentDetailResponse
import com.dorvevel.networking.model.request.payment.StudentExamList
import com.dorvevel.networking.model.request.payment.StudentExamPaymentTypeItem

import java.util.LinkedList

import unnamed.PaymentSuccessAction
import unnamed.OsymExamPaymentsChangeHandler
import unnamed.IdentityNumberValidator
import unnamed.StudentExamPaymentRepository
import unnamed.StudentExamProvider
import unnamed.StudentExamPaymentOptionsProvider
import unnamed.IntegerOptionsProvider
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.ActivityLaunchAction
import unnamed.ReceiptSuccessAction
import unnamed.SuccessAction
import unnamed.AmountFormatter2

/**
 * Implements all three repository listener interfaces and passes itself to each repository call,
 * so the results come back as onPaymentDetailLoaded, onPaymentConfirmed and onPaymentExecuted on
 * this same instance.
 */
class OsymExamPaymentsPresenter(view: NSteppedFormView)
    : NSteppedFormPresenter(view),
        StudentExamPaymentRepository.ConfirmPaymentListener,
        StudentExamPaymentRepository.ExecutePaymentListener,
        StudentExamPaymentRepository.PaymentDetailListener {
    /**
     * Tags name both the steps and the components inside them; onStepSubmit compares against them
     * by string equality, so each step tag and each component tag within a step must be distinct.
     * They live in the companion, so every presenter instance shares them.
     */
    companion object {
        private var formTag: String = ""
        private var feeQueryTag: String = ""
        private var productSelectionTag: String = ""
        private var examNameTag: String = ""
        private var paymentTypeTag: String = ""
        private var paymentTypeListTag: String = ""
        private var applySessionTag: String = ""
        private var warningMessage1Tag: String = ""
        private var warningMessage2Tag: String = ""
        private var tcknYknTag: String = ""
        private var feeConfirmTag: String = ""
        private var confirmTag: String = ""

        /**
         * Runs once when the companion is first loaded and replaces the empty-string defaults;
         * nothing reads the tags before that.
         */
        init {
            formTag = "tagPaymentOsymForm"
            feeQueryTag = "tagFeeQueryPage"
            productSelectionTag = "tagProductSelection"
            examNameTag = "tagExamName"
            paymentTypeTag = "tagPaymentType"
            paymentTypeListTag = "tagPaymentTypeList"
            applySessionTag = "tagApplySession"
            warningMessage1Tag = "tagWarningMessage1"
            warningMessage2Tag = "tagWarningMessage2"
            tcknYknTag = "tagTcknYkn"
            feeConfirmTag = "tagFeeConfirm"
            confirmTag = "tagConfirm"
        }

        /**
         * JvmStatic makes this and the three getters below callable from Java as static methods of
         * OsymExamPaymentsPresenter, not through Companion.
         */
        @JvmStatic
        fun getExamNameTag(): String {
            return examNameTag
        }

        @JvmStatic
        fun getPaymentTypeTag(): String {
            return paymentTypeTag
        }

        @JvmStatic
        fun getPaymentTypeListTag(): String {
            return paymentTypeListTag
        }

        @JvmStatic
        fun getApplySessionTag(): String {
            return applySessionTag
        }

    }

    /**
     * These lateinit fields are first assigned in onStepSubmit or a listener callback; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var account: Account
    private lateinit var confirmItemModel: ConfirmItemModel
    private lateinit var examCode: String
    private lateinit var examName: String
    /**
     * Stays 0 until the first step is submitted.
     */
    private var sessionCount: Int = 0
    private lateinit var paymentTypeValue: String
    private lateinit var paymentTypeText: String
    private lateinit var identityNumber: String
    /**
     * Stays 0 until onPaymentConfirmed stores the id that executeOsymPayment sends in the last
     * step.
     */
    private var transactionId: Int = 0

    /**
     * Saved in onPaymentDetailLoaded so the summary step can show the name, surname and exam name
     * from the detail response.
     */
    private lateinit var paymentDetailResponse: GetStudentExamPaymentDetailResponse

    private var osymPaymentModel: StudentExamPaymentRepository = StudentExamPaymentRepository()

    override fun getTitle(): String {
        return context.getString(R.string.payments_corp_osym)
    }

    override fun getInfoCodeEnum(): InfoCodeEnum {
        return InfoCodeEnum.OSYM_Payment_Detail
    }

    override fun onCreate(context: Context?, args: Bundle?) {
        super.onCreate(context, args)
    }

    /**
     * Builds only the first step; later steps are opened from the repository callbacks.
     */
    override fun onReady() {

        trackAdobeState("payments_corporate_osym")

        // A single handler instance is shared by the payment-type and session dropdowns; the exam
        // dropdown gets none.
        val scopeChangeHandler = OsymExamPaymentsChangeHandler()

        val fragment1Components = ComponentList()
        fragment1Components.addProduct(productSelectionTag, TransactionType.OSYMPaymentTransaction)

        fragment1Components.addComponentSeparator()

        val examNameDropSide = ComponentDropSide<StudentExamList>(examNameTag, getString(R.string.payments_192), getString(R.string.payments_192), StudentExamProvider())
        // Preselects an exam item, so the not-null validator can pass without the user picking
        // one.
        examNameDropSide.setDefaultSelectItemAtSelectedIndex(true)
        examNameDropSide.setInputValidator(ValidatorNotNull())
        fragment1Components.add(examNameDropSide)

        val paymentTypeDropSide = ComponentDropSide<StudentExamPaymentTypeItem>(paymentTypeTag, getString(R.string.payments_198), getString(R.string.payments_198), StudentExamPaymentOptionsProvider())
        paymentTypeDropSide.setScopeChangeHandler(scopeChangeHandler)
        paymentTypeDropSide.setInputValidator(ValidatorNotNull())
        fragment1Components.add(paymentTypeDropSide)

        val applySessionDropSide = ComponentDropSide<Int>(applySessionTag, getString(R.string.payments_207), getString(R.string.payments_207), IntegerOptionsProvider())
        applySessionDropSide.setScopeChangeHandler(scopeChangeHandler)
        applySessionDropSide.setInputValidator(ValidatorNotNull())
        fragment1Components.add(applySessionDropSide)

        val warningMessage1 = fragment1Components.addText(getString(R.string.payments_208), warningMessage1Tag)
        warningMessage1.setLeftIconRes(R.drawable.warning_icon_orange)
        warningMessage1.setTextSize(14f)
        warningMessage1.setTextTypeFace(R.string.info_typeface)
        warningMessage1.setTextColor(R.color.grande_mariner_2)
        warningMessage1.setHasVerticalPadding(false)

        fragment1Components.addComponentSeparator()

        // The identity field below is prefilled from the session's decryptedPhone, falling back to
        // an empty string when that is null.
        val ingAppInstance = INGApplication.getInstance()
        val decryptedPhone = ingAppInstance.appSession.decryptedPhone

        val tcknYgKNTextField = fragment1Components.addEditText(tcknYknTag, getString(R.string.payments_194), decryptedPhone ?: "")
        tcknYgKNTextField.setInputValidator(IdentityNumberValidator())
        // Limits input to 11 digits; IdentityNumberValidator decides whether the value is
        // accepted.
        tcknYgKNTextField.setMaxLength(11)
        tcknYgKNTextField.setInputType(InputType.TYPE_CLASS_NUMBER)

        val warningMessage2 = fragment1Components.addText(getString(R.string.payments_209), warningMessage2Tag)
        warningMessage2.setLeftIconRes(R.drawable.warning_icon_orange)
        warningMessage2.setTextSize(14f)
        warningMessage2.setTextTypeFace(R.string.info_typeface)
        warningMessage2.setTextColor(R.color.grande_mariner_2)
        warningMessage2.setHasVerticalPadding(false)


        // The first step has no previous button, only a continue button.
        formView.openStep(formTag,
                FormFragment.newInstance(formTag, fragment1Components, null, FormFragment.SectionButton(R.string.default_continue, true))
        )
    }

    /**
     * Dispatches on the step tag. The nullable String equals extension returns false for a null
     * tag here, so a null tag matches no branch and nothing happens.
     */
    override fun onStepSubmit(tag: String?, components: LinkedList<FormComponentAdapter<*>>, arguments: Bundle?) {

        if (tag.equals(formTag)) {

            // Each component's value is cast to the type of the dropdown or field that uses that
            // tag. Components with other tags, such as the text notices, are skipped. If a tagged
            // component is missing, its lateinit field stays unset and the request below throws.
            for (component in components) {
                val componentTag = component.tag

                if (componentTag == productSelectionTag) {
                    account = (component as ComponentProductSelection).value.account.account
                }
                else if(componentTag == examNameTag) {
                    examCode = (component as ComponentDropSide<StudentExamList>).value.ExamCode
                    examName = component.value.ExamName
                }
                else if(componentTag == applySessionTag) {
                    // The value is cast straight to Int; a null value throws here.
                    sessionCount = component.value as Int
                }
                else if(componentTag == paymentTypeTag) {
                    paymentTypeText = (component as ComponentDropSide<StudentExamPaymentTypeItem>).value.Text
                    paymentTypeValue = component.value.Value
                }
                else if(componentTag == tcknYknTag) {
                    identityNumber = component.value as String
                }
            }

            // Sends the first-step values; the reply arrives in onPaymentDetailLoaded.
            osymPaymentModel.getOsymPaymentDetail(examCode, sessionCount, paymentTypeValue, identityNumber, this)
        }
        else if(tag.equals(feeQueryTag)) {

            // Second step: reads the model back from the confirm item.
            for (component in components) {
                val componentTag = component.tag
                if(componentTag == feeConfirmTag) {
                    confirmItemModel = (component as ComponentConfirmItem).getPaymentDetail()
                }
            }

            // Identity number and account come from the first step, while session count, payment
            // type and amount come from the confirm model, which holds the values of the detail
            // response. The reply arrives in onPaymentConfirmed.
            osymPaymentModel.confirmOsymExamPayment(identityNumber,
                confirmItemModel.sessionCount,
                account,
                confirmItemModel.paymentType.Value,
                confirmItemModel.amount,
                this)
        }
        else if(tag.equals(confirmTag)) {
            // Last step: executes with the id stored by onPaymentConfirmed; the reply arrives in
            // onPaymentExecuted.
            osymPaymentModel.executeOsymPayment(transactionId, this)
        }
    }

    /**
     * Turns the detail response into a ConfirmItemModel and shows it as the second step, with
     * previous and continue buttons.
     */
    override fun onPaymentDetailLoaded(response: GetStudentExamPaymentDetailResponse) {
        trackAdobeState("payments_corporate_osym_list")

        paymentDetailResponse = response

        val fragment2Components = ComponentList()

        // Name, surname, amount, exam name, payment type and session count are passed in that
        // order; onStepSubmit later reads the amount, payment type and session count from this
        // model.
        val confirmModel = ConfirmItemModel(response.Name, response.Surname, response.Amount, response.ExamName, response.PaymentType, response.SessionCount)
        val confirmItem = ComponentConfirmItem(feeConfirmTag)
        confirmItem.setPaymentDetail(confirmModel)
        fragment2Components.add(confirmItem)

        formView.openStep(feeQueryTag,
            FormFragment.newInstance(feeQueryTag, fragment2Components, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.continueButton())
        )
    }

    /**
     * Stores the transaction id and builds the read-only summary step from the confirm response
     * and the saved detail response.
     */
    override fun onPaymentConfirmed(response: ConfirmStudentExamPaymentResponse) {
        trackAdobeState("payments_corporate_osym_confirm")

        transactionId = response.TransactionId

        val fragment3Components = ComponentList()

        // The account row and the IBAN row are both formatted from the same CustomerAccount.
        fragment3Components.addSimple(R.string.payments_191, getString(R.string.payments_191), AmountFormatter2.formatFullAccount(response.CustomerAccount))
        fragment3Components.addSimple(R.string.payments_197, getString(R.string.payments_197), AmountFormatter2.formatIban(response.CustomerAccount.iban.value))

        // Name and surname are joined with one space, so "Ali" and "Kaya" give "Ali Kaya".
        val customerName = "${paymentDetailResponse.Name} ${paymentDetailResponse.Surname}"
        fragment3Components.addSimple(R.string.payments_195,
                getString(R.string.payments_195),
                customerName)
        fragment3Components.addSimple(R.string.payments_198, getString(R.string.payments_198), response.PaymentType)
        // The exam name is passed to AmountFormatter2.ellipsize with a limit of 43.
        fragment3Components.addSimple(R.string.payments_192, getString(R.string.payments_192), AmountFormatter2.ellipsize(paymentDetailResponse.ExamName, 43))
        fragment3Components.addSimple(R.string.payments_207, getString(R.string.payments_207), response.SessionCount.toString())
        // This amount, the fee below and the total are each formatted with 2 decimals.
        fragment3Components.addSimple(R.string.payments_196, getString(R.string.payments_196), AmountFormatter2.formatAmountWithDecimals(response.Amount, 2))
        fragment3Components.addSimple(R.string.payments_64, getString(R.string.payments_64), AmountFormatter2.formatAmountWithDecimals(response.FeeAmount, 2))
        fragment3Components.addSimple(R.string.money_transfers_39, getString(R.string.money_transfers_39), AmountFormatter2.formatAmountWithDecimals(response.TotalAmount, 2))

        // Reuses warningMessage2Tag from the first step; this is a different step, so the tags do
        // not clash.
        val warningMessage2View = fragment3Components.addText(getString(R.string.payments_209), warningMessage2Tag)
        warningMessage2View.setLeftIconRes(R.drawable.warning_icon_orange)
        warningMessage2View.setTextSize(14f)
        warningMessage2View.setTextTypeFace(R.string.info_typeface)
        warningMessage2View.setTextColor(R.color.grande_mariner_2)
        // Vertical padding is on here, unlike the two notices in the first step.
        warningMessage2View.setHasVerticalPadding(true)

        // Adds the overdraft notice only when the response sets OverdraftFlag.
        if(response.OverdraftFlag) {
            fragment3Components.add(ComponentKmhView(response.OverdraftMessage));
        }

        // The summary step ends with a confirm button, whose submit reaches the confirmTag branch
        // of onStepSubmit.
        formView.openStep(confirmTag,
            FormFragment.newInstance(confirmTag, fragment3Components, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton())
        )
    }

    /**
     * Builds the success page. The receipt title, message, info and action are set only when the
     * response has a receipt; otherwise they stay null and successActions stays empty.
     */
    override fun onPaymentExecuted(response: ExecuteStudentExamPaymentResponse) {
        trackAdobeState("payments_corporate_osym_success")

        val homeButton = PaymentSuccessAction()

        // The OK button opens DashboardActivity.
        val cabinetButton = ActivityLaunchAction(context.getString(R.string.ok), DashboardActivity::class.java)

        var receiptTitle: String? = null
        var receiptMessage: String? = null
        var receiptInfo: String? = null
        var receiptAction: ReceiptSuccessAction? = null
        val successActions = LinkedList<SuccessAction>()

        if (response.Receipt != null) {
            receiptTitle = context.getString(R.string.receipt_title)
            receiptMessage = context.getString(R.string.receipt_info)
            receiptAction = ReceiptSuccessAction(response.Receipt, TransactionType.OSYMPaymentTransaction, null)
            successActions.add(receiptAction)
            receiptInfo = response.Receipt.registerString
        }
        // The second argument is always null here.
        val successInfo = SuccessPageInfo(receiptTitle, null, receiptMessage, receiptInfo)

        val model = SuccessPageModel.Builder()
            .title(context.getString(R.string.payments_corp_osym))
            .isPrimaryHtml(false)
            .info(successInfo)
            .gifId(R.raw.success_animation)
            .build()

        // The context is cast to Activity, which throws a ClassCastException if it is any other
        // Context.
        SuccessActivity.launchWithButtons(context as Activity,
                                        model, homeButton,
                                                               cabinetButton,
                                                               null,
                                                               successActions, true, TransactionType.OSYMPaymentTransaction, true)
    }

    override fun getOptionsMenuResourceId(): Int {
        return R.menu.top_menu_payments
    }

    /**
     * Does nothing: cancelling a step keeps every field already stored.
     */
    override fun onStepCancel(tag: String?) {

    }
}
