/*
 * Runs a two-step bet payment in a stepped form, from entering the bet to a success page. The
 * first step collects the debit account, bet company, member number and amount; its submit sends
 * them to `confirmBetPayment`. The confirmation step is built in `onBetConfirmed`, and its submit
 * sends the stored transaction id to `executeBetPayment`. `onBetExecuted` then opens the success
 * screen. The fields hold the state between calls, so the confirmation step only works after the
 * first submit has filled them and a confirm response has set `transactionId`.
 */
package com.dorvevel.ingmobil.activity.payment.bet

import android.app.Activity
import android.os.Bundle
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity
import com.dorvevel.ingmobil.common.success.SuccessActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSaveTransaction
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.BetCompanyModel
import com.dorvevel.networking.model.common.ConfirmBetPaymentResponse
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.common.ExecuteBetPaymentResponse
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.mbr.TransactionType
import java.util.LinkedList
import unnamed.ActivityLaunchAction
import unnamed.AmountFormatter2
import unnamed.BetCompanyDataProvider
import unnamed.BetPaymentController
import unnamed.FirstFormSuccessAction
import unnamed.FormStep
import unnamed.InstallmentFieldChangeHandler
import unnamed.ReceiptSuccessAction
import unnamed.ServiceLocator
import unnamed.ShareReceiptSuccessAction
import unnamed.SuccessAction
import unnamed.SuccessPageInfo
import unnamed.SuccessPageModel

/**
 * Acts as its own listener for both controller calls, so each server reply comes back to this
 * presenter and moves the form to its next step.
 */
class PaymentBetPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), BetPaymentController.BetConfirmListener, BetPaymentController.BetExecuteListener {

    private var customerAccount: Account? = null

    private var betCompany: BetCompanyModel? = null

    private var memberNumber: String? = null

    private var transactionValue: String? = null

    private var amount: Amount? = null

    /**
     * Stays 0 until `onBetConfirmed` stores the server's id; `executeBetPayment` is then sent
     * whatever value is held here.
     */
    private var transactionId: Int = 0

    /**
     * Holds the components of the confirmation step, so that its submit can read the
     * saved-transaction value back from this same list.
     */
    private var confirmList = ComponentList()

    init {
        dataFactory
    }

    /**
     * Property initializers and `init` blocks run in declaration order, so this field is still
     * unset while the `init` block above runs.
     */
    private val paymentService: BetPaymentController = ServiceLocator.createInstance(BetPaymentController::class.java)

    override fun getTitle(): String? = context?.getString(R.string.text_payments_title_bet)

    /**
     * Builds the input step, giving each component a companion tag that `onStepSubmit` later
     * matches on. The company drop-down is required through `ValidatorNotNull`, and the amount
     * uses the base currency from resources.
     */
    override fun getInitialFragment(): FormStep {
            formView.trackAdobeState("payments_bet")

            val list = ComponentList()
            list.addComponentSeparator(false, 6f)
            list.addProduct(productTag, TransactionType.BetPayment)
            list.addComponentSeparator(false, 6f)
            val label = context!!.getString(R.string.text_bet_company)
            val hint = context!!.getString(R.string.text_bet_company)
            // Typed to `BetCompanyModel` because `onStepSubmit` casts the selected value to that
            // type.
            val side = ComponentDropSide<BetCompanyModel>(companyTag, label, hint, BetCompanyDataProvider())
            side.setInputValidator(ValidatorNotNull())
            side.setDefaultSelectItemAtSelectedIndex(true)
            list.add(side)
            list.addEditText(memberNumberTag, context!!.getString(R.string.payments_203)).setScopeChangeHandler(InstallmentFieldChangeHandler())
            list.addAmount(amountTag, context!!.getString(R.string.payments_18), Currency(context.getString(R.string.base_currency)))

            // Passes a null previous button, so the first step has only the forward button.
            return FormFragment.newInstance(formTag, list, null, FormFragment.SectionButton(R.string.button_3, true))
        }

    override fun getInfoCodeEnum(): InfoCodeEnum = InfoCodeEnum.Odemeler_Bahis_Odemeleri_Sorgu

    override fun onReady() {

    }

    override fun onStepCancel(tag: String?) {

    }

    /**
     * Decides what to do from the tag of the submitted step: the input step sends a confirm
     * request, and "confirmFragment" sends an execute request.
     */
    override fun onStepSubmit(tag: String, components: LinkedList<FormComponentAdapter<*>>, bundle: Bundle?) {
        if (tag == formTag) {
            for (formComponentAdapter in components) {
                when (formComponentAdapter.tag) {
                    amountTag -> amount = (formComponentAdapter as ComponentAmountView).value
                    companyTag -> betCompany = formComponentAdapter.value as BetCompanyModel
                    // Keeps only the inner account of the selected product, which the confirm
                    // request and the formatted account row use.
                    productTag -> customerAccount = (formComponentAdapter as ComponentProductSelection).value.account.account

                    memberNumberTag -> memberNumber = (formComponentAdapter as ComponentEditText).value
                }
            }

            // Every value is force-unwrapped, so a field that was not collected throws here before
            // any request is sent. A company whose `Installment` is null throws as well.
            paymentService.confirmBetPayment(amount!!, betCompany!!.CompanyCode, customerAccount!!, betCompany!!.Installment!!.Id, memberNumber!!, this)
        } else if (tag == "confirmFragment") {
            // If no component has `transactionTag`, `transactionValue` keeps its previous value,
            // which is null on the first run.
            for (adapter in confirmList) {
                if (adapter.tag == transactionTag) {
                    transactionValue = (adapter as ComponentSaveTransaction).value
                }
            }

            paymentService.executeBetPayment(transactionId, transactionValue, this)
        }
    }

    /**
     * Starts from a fresh list so that going back and confirming again does not repeat the rows.
     */
    override fun onBetConfirmed(response: ConfirmBetPaymentResponse) {
        confirmList = ComponentList()

        transactionId = response.TransactionId

        // Each row is keyed by its string resource id. The account and member number come from the
        // first step, and the name and amounts come from the server response, with amounts shown
        // to 2 decimals.
        confirmList.addSimple(R.string.payments_220, context!!.getString(R.string.payments_220), AmountFormatter2.formatAccountNumber(customerAccount))
        confirmList.addSimple(R.string.payments_221, context!!.getString(R.string.payments_221), response.NameSurname!!)
        confirmList.addSimple(R.string.payments_204, context!!.getString(R.string.payments_204), betCompany!!.CompanyName!!)
        confirmList.addSimple(R.string.payments_203, context!!.getString(R.string.payments_203), memberNumber!!)
        confirmList.addSimple(R.string.payments_18, context!!.getString(R.string.payments_18), AmountFormatter2.formatAmountWithSymbol(response.Amount, 2))
        confirmList.addSimple(R.string.payments_222, context!!.getString(R.string.payments_222), AmountFormatter2.formatAmountWithSymbol(response.CommissionAmount, 2))
        confirmList.addSimple(R.string.money_transfers_39, context!!.getString(R.string.money_transfers_39), AmountFormatter2.formatAmountWithSymbol(response.TotalAmount, 2))
        // Adds the component that `onStepSubmit` reads back by `transactionTag`.
        confirmList.addSaveTransactionView(transactionTag)

        val fragment = FormFragment.newInstance("confirmFragment", confirmList, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton())

        formView.openStep("confirmFragment", fragment)
    }

    /**
     * The title, subtitle, text and receipt actions are filled only when the response has a
     * `Receipt`. Without one they stay null, and the page shows only the done and dashboard
     * buttons.
     */
    override fun onBetExecuted(response: ExecuteBetPaymentResponse) {
        val doneBtn = FirstFormSuccessAction()
        val dsbAction = ActivityLaunchAction(context!!.getString(R.string.ing_mobil_dashboard), DashboardActivity::class.java)
        val actionList = LinkedList<SuccessAction>()
        var successTitle: String? = null
        var successSubtitle: String? = null
        var text: String? = null
        if (response.Receipt != null) {
            successTitle = context!!.getString(R.string.any_job_success)
            successSubtitle = context!!.getString(R.string.payments_success_title)

            actionList.add(ReceiptSuccessAction(response.Receipt, TransactionType.BetPayment, null))
            actionList.add(ShareReceiptSuccessAction(response.Receipt, TransactionType.BetPayment))
            text = response.Receipt?.registerString
        }
        val successMessage = SuccessPageInfo(
                successTitle,
                null,
                successSubtitle,
                text
        )
        val pageModel = SuccessPageModel.Builder()
                .title(context!!.getString(R.string.any_transaction_completed))
                .isPrimaryHtml(false)
                .info(successMessage)
                .gifId(R.raw.payments_success_qr_gif)
                .build()
        // Casts `context` to `Activity`, which throws `ClassCastException` if the presenter is
        // attached to any other kind of context.
        SuccessActivity.launchWithButtons(context as Activity, pageModel, doneBtn, dsbAction, null, actionList, true, TransactionType.BetPayment, true)
    }

    override fun getOptionsMenuResourceId(): Int = R.menu.no_options

    /**
     * These tags link the components built in `getInitialFragment` to the branches in
     * `onStepSubmit`.
     */
    companion object {
        private val formTag = "tagPaymentBetForm"
        private val productTag = "tagProductSelection"
        private val companyTag = "tagCompany"
        private val memberNumberTag = "tagMemberNumber"
        private val amountTag = "tagAmount"
        private val transactionTag = "tagTransaction"

        @JvmStatic
        fun getCompanyTag(): String {
            return companyTag;
        }
    }
}
