/*
 * Runs a stepped payment form that pays a bet again from a previously recorded transaction, then
 * confirms it, executes it and shows a success page. onCreate restores the recorded model, and
 * onReady opens the entry step built from it. Submitting the entry step reads the amount and
 * source account and asks BetPaymentController for a confirmation. onBetConfirmed stores the
 * returned transaction id and opens a read-only confirmation step, whose submit executes the
 * payment. onBetExecuted hands the result to SuccessActivity.
 */
package com.dorvevel.ingmobil.activity.payment.bet.recorded

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.ConfirmBetPaymentResponse
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.common.ExecuteBetPaymentResponse
import com.dorvevel.networking.model.mbr.RecordedTransactionModel
import com.dorvevel.networking.model.mbr.TransactionType
import java.util.LinkedList
import unnamed.ActivityLaunchAction
import unnamed.BetPaymentController
import unnamed.FormStep
import unnamed.ReceiptSuccessAction
import unnamed.SecondFormSuccessAction
import unnamed.ShareReceiptSuccessAction
import unnamed.SuccessAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel
import unnamed.AmountFormatter2

/**
 * Acts as its own listener for both controller callbacks, so confirmation and execution results
 * come back into this presenter. The fields below carry data from one step to the next.
 */
class RecordedBetPaymentItemDetailPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView),
    BetPaymentController.BetConfirmListener, BetPaymentController.BetExecuteListener {
    override fun onStepCancel(contentTag: String?) {}

    /**
     * Set only in onCreate and read by every step after it, so the launching bundle must hold the
     * model under bundleKey.
     */
    private lateinit var recordedBetPaymentItem: RecordedTransactionModel

    override fun onCreate(context: Context?, savedInstanceState: Bundle?) {
        super.onCreate(context, savedInstanceState)
        if (savedInstanceState != null) {
            // If the key is missing, get returns null and the cast to a non-null type throws, so
            // the screen cannot start without a recorded model.
            recordedBetPaymentItem = savedInstanceState.get(recordedModelKey) as RecordedTransactionModel
        }
    }

    override fun getTitle(): String? {
        return context?.getString(R.string.recorded_bet_payments_title)
    }

    override fun onReady() {
        // The step is opened under readyStepTag, but the fragment inside carries formTag, and
        // onStepSubmit checks formTag.
        formView.openStep(readyStepTag, initialFragment)
    }

    /**
     * Builds the entry form in this display order: the source account preset from the recorded
     * item, a 16f spacer, a title, a 6f spacer, a gray subtitle, a 16f spacer, the bet target and
     * the amount field.
     */
    override fun getInitialFragment(): FormStep {
        val componentList = ComponentList()
        val componentProductSelection = componentList.addProduct(productSelectionTag, TransactionType.BetPayment)
        componentProductSelection.setValue(ComponentProductSelection.ProductSelectionModel(
            recordedBetPaymentItem.fromAccountListItem
        ))

        componentList.addComponentSeparator(false, 16f)

        val textView = componentList.addText(getString(R.string.payments_216), titleTag1)
        textView.shouldDrawSeparator = false
        textView.setTextTypeFace(R.string.semibold_source)
        textView.setTextSize(18f)

        componentList.addComponentSeparator(false, 6f)

        val textView2 = componentList.addText(getString(R.string.payments_10), titleTag2)
        textView2.setTextColor(R.color.ing_literal_gray)
        textView2.shouldDrawSeparator = false
        textView2.setTextSize(15f)

        componentList.addComponentSeparator(false, 16f)

        // The masked card number is trimmed here and again in the confirm request and confirmation
        // row, so all three show the same value.
        componentList.addBetItem(betItemTag, recordedBetPaymentItem.recordName, recordedBetPaymentItem.subCompanyName, recordedBetPaymentItem.maskedToCardNumber.trim())

        // The amount field uses the currency symbol of the recorded source account, not that of
        // any account the user picks later.
        val amountView = componentList.addAmount(
            amountTag,
            getString(R.string.credit_card_8),
            Currency(recordedBetPaymentItem.fromAccount.currency.symbol)
        )
        amountView.setShouldDrawSeparator(true)

        // Passing null for the first section button leaves only the submit button on the entry
        // step.
        val formFragment = FormFragment.newInstance(
            formTag,
            componentList,
            null,
            FormFragment.SectionButton(R.string.button_3, true)
        )

        return formFragment
    }
    
    /**
     * Steps are told apart by their content tag. Any other tag, including readyStepTag, is
     * ignored.
     */
    override fun onStepSubmit(contentTag: String?, components: LinkedList<FormComponentAdapter<Any>>, extraData: Bundle?) {
        if (contentTag == formTag) {
            // Components are matched by tag, so their order does not matter. If a tag appears
            // twice, the last one wins.
            for (component in components) {
                val tag = component.tag
                if (tag == amountTag) {
                    amount = (component as ComponentAmountView).value
                } else if (tag == productSelectionTag) {
                    val componentItemModel = (component as ComponentProductSelection).value
                    customerAccount = componentItemModel.account.account
                }
            }
            // amount and customerAccount must have been filled by the loop above, or the !!
            // operators throw. parseInt throws NumberFormatException if the recorded utility id is
            // not a plain integer.
            BetPaymentController().confirmBetPayment(
                amount!!,
                Integer.parseInt(recordedBetPaymentItem.subCompanyUtilityId),
                customerAccount!!,
                1,
                recordedBetPaymentItem.maskedToCardNumber.trim(),
                this
            )
        } else if (contentTag == "confirmFragment") {
            // transactionId comes from the last onBetConfirmed call. It is still 0 if no
            // confirmation has arrived yet.
            BetPaymentController().executeBetPayment(transactionId, null, this)
        }
    }

    /**
     * Replaced on each confirmation, so going back and confirming again does not add duplicate
     * rows.
     */
    private var confirmComponents = ComponentList()

    private var transactionId: Int = 0
    private var amount: Amount? = null
    private var customerAccount: Account? = null
    /**
     * Fills the confirmation step with rows for account, name, sub-company, card, amount,
     * commission and total. All three amounts are formatted with 2 decimal places. A null
     * NameSurname throws at the !! operator.
     */
    override fun onBetConfirmed(confirmBetPaymentResponse: ConfirmBetPaymentResponse) {
        confirmComponents = ComponentList()

        // Stored so that submitting the confirmation step executes this confirmed transaction.
        this.transactionId = confirmBetPaymentResponse.TransactionId
        confirmComponents.addSimple(
            R.string.payments_220,
            context!!.getString(R.string.payments_220),
            AmountFormatter2.formatAccountNumber(customerAccount)
        )
        confirmComponents.addSimple(
            R.string.payments_221,
            context!!.getString(R.string.payments_221),
            confirmBetPaymentResponse.NameSurname!!
        )
        confirmComponents.addSimple(
            R.string.payments_204,
            context!!.getString(R.string.payments_204),
            recordedBetPaymentItem.subCompanyName
        )
        confirmComponents.addSimple(
            R.string.payments_203,
            context!!.getString(R.string.payments_203),
            recordedBetPaymentItem.maskedToCardNumber.trim()
        )
        confirmComponents.addSimple(
            R.string.payments_18,
            context!!.getString(R.string.payments_18),
            AmountFormatter2.formatAmountWithSymbol(confirmBetPaymentResponse.Amount,2)
        )
        confirmComponents.addSimple(
            R.string.payments_222,
            context!!.getString(R.string.payments_222),
            AmountFormatter2.formatAmountWithSymbol(confirmBetPaymentResponse.CommissionAmount,2)
        )
        confirmComponents.addSimple(
            R.string.money_transfers_39,
            context!!.getString(R.string.money_transfers_39),
            AmountFormatter2.formatAmountWithSymbol(confirmBetPaymentResponse.TotalAmount,2)
        )

        // This tag must match the literal checked in onStepSubmit, or the confirm button would do
        // nothing.
        val formFragment = FormFragment.newInstance(
            "confirmFragment",
            confirmComponents,
            FormFragment.SectionButton.previousButton(),
            FormFragment.SectionButton.confirmButton()
        )
        formView.openStep("confirmFragment", formFragment)
    }

    /**
     * The home action always launches DashboardActivity. The receipt and share actions exist only
     * when the response carries a receipt.
     */
    override fun onBetExecuted(executePaymentResponse: ExecuteBetPaymentResponse) {
        val secondFormSuccessAction: SecondFormSuccessAction = SecondFormSuccessAction()

        val homePageSuccessAction: SuccessAction = ActivityLaunchAction(
            getContext()!!.getString(R.string.recorded_payment_success_button_home), DashboardActivity::class.java
        )

        val throughDetailsSuccessActions: LinkedList<SuccessAction> = LinkedList()
        var success: String? = null
        var message: String? = null
        var registerInfo: String? = null

        // With no receipt, success, message and registerInfo stay null and the detail action list
        // stays empty, so the success page gets no title text or receipt buttons.
        if (executePaymentResponse.Receipt != null) {
            success = getContext()!!.getString(R.string.success)
            message = getContext()!!.getString(R.string.success_message)
            val receiptSuccessAction: SuccessAction = ReceiptSuccessAction(executePaymentResponse.Receipt, TransactionType.BetPayment, null)
            throughDetailsSuccessActions.add(receiptSuccessAction)
            val shareReceiptSuccessAction: SuccessAction = ShareReceiptSuccessAction(executePaymentResponse.Receipt, TransactionType.BetPayment)
            throughDetailsSuccessActions.add(shareReceiptSuccessAction)

            // The safe call is redundant inside the null check, but it still yields the receipt's
            // register string.
            registerInfo = executePaymentResponse.Receipt?.registerString
        }

        val successMessage = SuccessPageInfo(success, null, message, registerInfo)

        val successPageModel = SuccessPageModel.Builder()
            .title(getContext()!!.getString(R.string.recorded_bet_payments_title))
            .isPrimaryHtml(false)
            .info(successMessage)
            .gifId(R.raw.om_head_success_ic)
            .build()

        // The presenter's context is cast to Activity here. A non-Activity context would make this
        // cast throw.
        SuccessActivity.launchWithButtons(
            context as Activity?,
            successPageModel,
            secondFormSuccessAction,
            homePageSuccessAction,
            null,
            throughDetailsSuccessActions,
            true,
            TransactionType.BetPayment,
            true
        )
    }

    /**
     * Tags tie built components to the lookups in onStepSubmit. Changing one side without the
     * other breaks the matching.
     */
    companion object {
        private val readyStepTag: String = "tagPaymentBetFormReady"
        private val formTag: String = "tagPaymentBetForm"
        private val productSelectionTag: String = "tagProductSelection"
        private val amountTag: String = "tagAmount"
        private val titleTag1: String = "tagTextview1"
        private val titleTag2: String = "tagTextview2"
        private val betItemTag: String = "tagBetItem"
        private val recordedModelKey: String = "tagRecordedTransactionModel"

        /**
         * Public alias of the private key, so callers store the recorded model under the same key
         * that onCreate reads.
         */
        val bundleKey: String
            get() = recordedModelKey
    }
}
