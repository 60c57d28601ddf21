/*
 * Drives a one-step consumer loan calculator form. On ready, it either loads the loan application
 * list directly or first checks for an active hybrid mobile credit. If such a credit exists and no
 * redirect flag is set, the screen finishes and opens HybridActivity instead. When the list
 * arrives, the first application's details set the amount bounds, and LoanCalculator computes the
 * starting rate, installment, fee and total from the server defaults. Every interactive and result
 * component shares one LoanChangeHandler, and the finished list is opened as a single form step
 * whose cancel and submit callbacks do nothing.
 */
package com.dorvevel.ingmobil.activity.calculation_tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.ingmobil.presenter.hybrid.CheckHybridMobileCreditInteractor
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.ConsumerLoanApplication
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.common.GetConsumerLoanApplicationListResponse
import com.dorvevel.networking.model.response.hybrid.CheckHybridMobileCreditResponse
import com.dorvevel.networking.model.response.hybrid.HibritApplicationFlowResponse
import com.dorvevel.networking.model.response.hybrid.HibritResponse

import java.util.LinkedList

import unnamed.HybridInteractorCallback
import unnamed.HybridButtonClickHandler
import unnamed.LoanChangeHandler
import unnamed.LoanCalculator
import unnamed.LoanApplicationInteractor
import unnamed.AmountFormatter2

/**
 * Package : com.dorvevel.ingmobil.activity.calculation_tools
 * Class   : ConsumerLoanCalculatorPresenter
 */

class ConsumerLoanCalculatorPresenter(steppedFormView: NSteppedFormView) : NSteppedFormPresenter(steppedFormView), HybridInteractorCallback, LoanApplicationInteractor.Listener {
    /**
     * Filled only in onLoanApplicationListLoaded; because it is lateinit, reading it before the
     * list arrives throws.
     */
    private lateinit var publicConsumerLoanApplicationDetailList: MutableList<ConsumerLoanApplication>
    /**
     * Decides whether the total repayment row is shown, and is also passed to the change handler.
     */
    private var showTotalRefundLabel: Boolean = false

    /**
     * Starts at 0 so that, while scanning details, any larger maxAmount replaces it.
     */
    private var maxAmount = 0.toDouble()
    /**
     * Starts high so that, while scanning details, any smaller minAmount replaces it.
     */
    private var minAmount = 999999.toDouble()
    private var defaultInstallment = 0
    private var defaultLoanAmount: Amount? = null
    private var context: Context? = null
    /**
     * When true, an active mobile credit no longer diverts to HybridActivity and the calculator is
     * shown anyway.
     */
    private var redirectToLoanCalculator: Boolean = false

    /**
     * When true, onReady skips the credit check and loads the application list at once.
     */
    private var dontCallCheckCredit:Boolean = false

    /**
     * One instance serves both loading paths, from onReady and from onInteractorResponse.
     */
    private val loanApplicationInteractor = LoanApplicationInteractor()

    override fun getTitle(): String {
        return getContext().getString(R.string.financialcalculator_3)
    }

    companion object {

    }

    /**
     * Both flags stay false when args is null or a key is absent.
     */
    override fun onCreate(context: Context?, args: Bundle?) {
        super.onCreate(context, args)

        this.context = context

        if (args != null) {
            redirectToLoanCalculator = args.getBoolean("redirectToLoanCalculator", false)
            dontCallCheckCredit = args.getBoolean("dontCallCheckCredit", false)
        }
    }

    override fun onReady() {
        trackAdobeState("cs_hybrid_kredi_hesaplama")

        // Either branch ends in onLoanApplicationListLoaded once the list is loaded; only the
        // second may leave the screen instead.
        if(dontCallCheckCredit) {
            loanApplicationInteractor.loadLoanApplicationList(this)
            return
        }
        val interactor = CheckHybridMobileCreditInteractor()
        interactor.getCheckHybridMobileCreditInteractor(this)
    }

    override fun onInteractorResponse(tag: String, response: HibritResponse<*>) {
        // The cast assumes this callback only receives the credit check; any other payload throws
        // ClassCastException.
        val checkHybridMobileCreditResponse = response.response as CheckHybridMobileCreditResponse

        // Example: with an active credit and redirect false, the screen finishes and
        // HybridActivity opens; with an active credit and redirect true, the list loads as normal.
        if (checkHybridMobileCreditResponse.HasActiveMobileCredit && !redirectToLoanCalculator) {
            onAfterRequest()
            (getContext() as Activity).finish()
            (getContext() as Activity).startActivity(Intent(getContext(), HybridActivity::class.java))
        } else {
            loanApplicationInteractor.loadLoanApplicationList(this)
        }
    }

    /**
     * Flow responses are not used by this presenter.
     */
    override fun onFlowInteractorResponse(tag: String?, response: HibritResponse<HibritApplicationFlowResponse>?) {
    }

    /**
     * Stores the server defaults and builds every form component, then opens the step, so the form
     * appears only after this callback.
     */
    override fun onLoanApplicationListLoaded(response: GetConsumerLoanApplicationListResponse) {
        publicConsumerLoanApplicationDetailList = response.PublicConsumerLoanApplicationDetailList.toMutableList()
        defaultLoanAmount = response.DefaultLoanAmount
        defaultInstallment = response.DefaultInstallment
        showTotalRefundLabel = response.ShowTotalRefundLabel

        val fragmentList = ComponentList()

        // With an empty list only a separator is added, so the step opens with no inputs.
        if (publicConsumerLoanApplicationDetailList.size > 0) {
            // Only the first application is used; any others in the list are ignored.
            val application = publicConsumerLoanApplicationDetailList[0]

            for (detail in application.LoanApplicationDetailList) {
                // Example: details with minimums 5000 and 3000 and maximums 50000 and 100000 give
                // minAmount 3000 and maxAmount 100000.
                minAmount = if (minAmount > detail.minAmount.value) detail.minAmount.value else minAmount
                maxAmount = if (maxAmount < detail.maxAmount.value) detail.maxAmount.value else maxAmount
            }

            val calculator = LoanCalculator()
            // The first figures come from the server's default amount and installment, not from
            // user input.
            val calculatorResult = calculator.calculateResult(defaultInstallment, defaultLoanAmount, application)

            val interestRate = calculatorResult.interestRate
            val monthlyPayment = calculatorResult.monthlyPayment
            val creditAllocFee = calculatorResult.creditAllocFee
            val totalRepayment = calculatorResult.totalPayback

            // The same handler is attached to the amount, period, result rows and warning, so a
            // change in scope can reach all of them.
            val scopeChangeHandler = LoanChangeHandler(minAmount, maxAmount, application, showTotalRefundLabel)

            fragmentList.addSectionTitle(getString(R.string.financialcalculator_36), "tag_section_title")

            val amount = fragmentList.addAmount("tag_amount", getString(R.string.financialcalculator_37),
                    Currency(getContext().getString(R.string.trl)), ValidatorNotNull())
            amount.setScopeChangeHandler(scopeChangeHandler)
            amount.setValue(defaultLoanAmount)
            // Amount entry is limited to whole values.
            amount.setPrecisionEnabled(false)

            // The installment options depend on the default amount; the !! throws if the response
            // carried no default amount.
            val findInstallments = LoanCalculator().findInstallments(application, defaultLoanAmount!!)
            val periodList = ArrayList<String>()
            for (i in findInstallments.indices) {
                // Each option is the installment count followed by " ay".
                periodList.add(findInstallments[i].toString() + " ay")
            }
            // The default selection uses the same " ay" suffix so it matches an entry in
            // periodList.
            val period = ComponentDropSide("tag_credit_period", getString(R.string.payment_period), periodList, getString(R.string.payment_period), 0, defaultInstallment.toString() + " ay")
            period.setScopeChangeHandler(scopeChangeHandler)
            fragmentList.add(period)

            fragmentList.addSimple(getString(R.string.financialcalculator_38), "% " + AmountFormatter2.formatDecimal(interestRate, 2), "tag_interest_rate").setScopeChangeHandler(scopeChangeHandler)
            fragmentList.addSimple(getString(R.string.financialcalculator_39), AmountFormatter2.formatDecimal(monthlyPayment, 2) + " TL", "tag_installment_amount").setScopeChangeHandler(scopeChangeHandler)
            fragmentList.addSimple(getString(R.string.financialcalculator_20), AmountFormatter2.formatDecimal(creditAllocFee, 2) + " TL", "tag_loan_allocation_amount").setScopeChangeHandler(scopeChangeHandler)

            val totalRepaymentComponent = fragmentList.addSimple(getString(R.string.kurumsal_kredi_43), AmountFormatter2.formatDecimal(totalRepayment, 2) + " TL", "tag_total_repayment")
            totalRepaymentComponent.setScopeChangeHandler(scopeChangeHandler)
            // Visible only when the server sets ShowTotalRefundLabel.
            totalRepaymentComponent.setHidden(!showTotalRefundLabel)

            fragmentList.addComponentSeparator(false)

            // The message embeds both bounds rounded to whole numbers. It starts hidden and shares
            // the change handler.
            val warningMessage = fragmentList.addText("Kredi tutarı " + AmountFormatter2.formatDecimal(minAmount, 0) + " TL ile " + AmountFormatter2.formatDecimal(maxAmount, 0) + " TL arasında olmalıdır.", "tag_warning_message", true)
            warningMessage.setHidden(true)
            warningMessage.setShouldDrawSeparator(false)
            warningMessage.setScopeChangeHandler(scopeChangeHandler)

            val componentSeparator = fragmentList.addComponentSeparator(false)
            // This separator stretches to fill the leftover space, pushing the info text and the
            // button toward the bottom.
            componentSeparator.setFillRemainingSpace(true)

            fragmentList.addText(getString(R.string.financialcalculator_40), "tag_info_text", true).setShouldDrawSeparator(false)

            val applyButton = fragmentList.addButton("tag_apply_button", getString(R.string.button_3))
            // Clicks are handled by HybridButtonClickHandler, since onStepSubmit here does
            // nothing.
            applyButton.setButtonClickLister(HybridButtonClickHandler(applyButton))
        } else {
            fragmentList.addComponentSeparator(false)
        }

        // The step opens in both branches, even when the list is empty.
        formView.openStep("tag_application_form", FormFragment.newInstance("tag_application_form", fragmentList, null, null))
    }

    override fun onStepCancel(tag: String?) {

    }

    override fun onStepSubmit(tag: String?, componentList: LinkedList<FormComponentAdapter<Any>>?, extras: Bundle?) {

    }
}
