/*
 * Builds a single-step loan calculation form and fills in its results from two repository
 * callbacks. onCreate reads the identity number, flow id and loan amount from the extras. onReady
 * requests the simulation tool data, and onSimulationReceived builds the component list and opens
 * it as a step, with every result row hidden. The calculate button runs executeSimulation, which
 * reads the amount and the chosen term back from the components and requests an execution.
 * onSimulationExecuted writes formatted figures into the rows, found by their companion tags, and
 * then unhides them.
 */
package com.dorvevel.ingmobil.activity.obizz.calculationtool

import android.content.Context
import android.os.Bundle

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.obizz.OBizzBasePresenter
import com.dorvevel.ingmobil.api.service.CorporateLoanService
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentActionBar
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentButton
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentObizzSeekBar
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.request.corporateloan.SimulationExecuteResponse
import com.dorvevel.networking.model.request.corporateloan.SimulationInstallmentResponse

import java.util.LinkedList

import unnamed.AmountFormatter2 as AmountFormatter
import unnamed.AdobeTracker
import unnamed.CorporateLoanRepository
import unnamed.Instantiator
import unnamed.LoanAmountScopeHandler

/**
 * The presenter passes itself as the callback to both repository requests, so each response
 * arrives at one of its override methods.
 */
class ObizzLoanCalculationPresenter(stepperFormView: NSteppedFormView) : OBizzBasePresenter(stepperFormView),
        CorporateLoanService.SimulationExecuteListener,
        CorporateLoanService.SimulationInstallmentListener {
    /**
     * Every later lookup by tag reads this list, so onSimulationReceived must fill it before
     * executeSimulation or onSimulationExecuted can find any component.
     */
    private var components = ComponentList()

    /**
     * These three are assigned only in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var identityNumber: String
    private lateinit var flowId: String
    private lateinit var loanAmount: Amount

    override fun getTitle(): String = context.getString(R.string.obizz_offer_3)

    init {
        dataFactory
    }

    @Transient
    private val corporateLoanInteractor: CorporateLoanRepository = Instantiator.createInstance(CorporateLoanRepository::class.java)

    override fun onCreate(context: Context, extras: Bundle) {
        super.onCreate(context, extras)

        formView.trackAdobeState("obizz_faiz_orani_hesapla", AdobeTracker.TrackingType.Adobe)

        // A missing key yields an empty string rather than null, and that value is passed
        // unchanged to executeSimulationTool.
        identityNumber = extras.getString("identityNumber", "")
        flowId = extras.getString("flowId", "")
        // A missing or null extra fails this cast to the non-null Amount type and throws.
        loanAmount = extras.getSerializable("loanAmount") as Amount
    }

    /**
     * Nothing is shown until the tool data arrives, because the form step is opened only inside
     * onSimulationReceived.
     */
    override fun onReady() {
        corporateLoanInteractor.requestSimulationTool(this)
    }

    override fun onSimulationReceived(response: SimulationInstallmentResponse) {

        val actionBar = ComponentActionBar(getString(R.string.obizz_offer_3))
        components.add(actionBar)

        val loanAmountView = ComponentAmountView(TAG_LOAN_AMOUNT, getString(R.string.text_obizz_calculation_loan_amount))
        loanAmountView.value = loanAmount
        loanAmountView.scopeChangeHandler = LoanAmountScopeHandler()
        // Disabling the field keeps the amount from the extras; executeSimulation later reads it
        // back from this view, not from the field.
        loanAmountView.setEnabled(false)
        components.add(loanAmountView)

        // toInt truncates any fraction, so an amount of 15000.75 becomes 15000.
        components.add(ComponentObizzSeekBar(TAG_LOAN_SPINNER, loanAmount.value.toInt(), 1000))
        components.addComponentSeparator(true)

        // The response must hold at least one maturity segment, or indexing [0] throws. The first
        // segment, at position 0, is the preselected term; executeSimulation casts its value to Int.
        components.add(ComponentDropSide<Int>(
                TAG_LOAN_INSTALLMENT,
                getString(R.string.text_choose_maturity),
                response.maturitySegments,
                getString(R.string.text_choose_maturity),
                0,
                response.maturitySegments[0]
        ))

        // Each tap sends a new execution request; results replace the row values each time they
        // arrive.
        components.addButton(TAG_LOAN_CALCULATE, getString(R.string.financialcalculator_9)).setButtonClickLister(object : ComponentButton.ButtonClickLister {
            override fun onClick(button: ComponentButton) {
                executeSimulation()
            }
        })

        // Result rows stay hidden until a simulation has been executed
        components.addSectionTitle(getString(R.string.financialcalculator_16), TAG_CREDIT_SECTION_TITLE).setHidden(true)

        // 0.0 is only a hidden placeholder, and onSimulationExecuted overwrites it with the real
        // rate.
        components.add(ComponentSimple(getString(R.string.text_obizz_calculation_interest_rate), AmountFormatter.formatPercent(0.0), R.color.version, TAG_LOAN_PERCENT).apply {
            setTextColor(R.color.green_primary)
            setHidden(true)
        })

        // The warning stays hidden with the result rows and appears only after the first executed
        // simulation.
        components.addText(context.getString(R.string.obizz_offer_5), TAG_LOAN_WARNING, false).apply {
            setLeftIconRes(R.drawable.ic_warning)
            setLeftIconSize(28, 28)
            setBackgroundColor(R.color.version)
            setTextSize(15f)
            setHidden(true)
        }

        components.addComponentSeparator(false)

        // This label is used as the currency for the zero placeholder amounts below. The real
        // amounts in onSimulationExecuted carry their own currency from the response.
        val labelAmount = getString(R.string.text_currency_try)

        components.add(ComponentSimple(
                getString(R.string.text_amout_monthly),
                AmountFormatter.formatAmount(Amount(Currency(labelAmount), 0.0)),
                R.color.version,
                TAG_LOAN_MONTHLY
        ).apply {
            setHidden(true)
        })

        components.add(ComponentSimple(
                getString(R.string.text_obizz_entry_fee),
                AmountFormatter.formatAmount(Amount(Currency(labelAmount), 0.0)),
                R.color.version,
                TAG_COMMISSION_AMOUNT
        ).apply {
            setHidden(true)
        })

        components.add(ComponentSimple(
                getString(R.string.text_interest_total),
                AmountFormatter.formatAmount(Amount(Currency(labelAmount), 0.0)),
                R.color.version,
                TAG_TOTAL_INTEREST
        ).apply {
            setHidden(true)
        })

        components.add(ComponentSimple(
                getString(R.string.text_obizz_loan_payable_amount),
                AmountFormatter.formatAmount(Amount(Currency(labelAmount), 0.0)),
                R.color.version,
                TAG_LOAN_TOTAL
        ).apply {
            setHidden(true)
        })

        // The step is opened with the same list instance that later lookups use, so value and
        // visibility changes apply to the rows on screen.
        formView.openStep(TAG_CALCULATION_TOOL, FormFragment.newInstance(TAG_CALCULATION_TOOL, components, null, null))
    }

    /**
     * Each figure is formatted and then written into the row whose tag matches it. The unchecked
     * casts assume every tagged row is a FormComponentAdapter.
     */
    override fun onSimulationExecuted(response: SimulationExecuteResponse) {

        val interestRate = AmountFormatter.formatPercent(response.installmentRate)
        (components.getComponent(TAG_LOAN_PERCENT) as FormComponentAdapter<Any>).setValue(interestRate)

        val monthlyInstallmentAmount = AmountFormatter.formatAmount(response.monthlyInstallmentAmount)
        (components.getComponent(TAG_LOAN_MONTHLY) as FormComponentAdapter<Any>).setValue(monthlyInstallmentAmount)

        val totalOthersAmount = AmountFormatter.formatAmount(response.totalOthersAmount)
        (components.getComponent(TAG_TOTAL_INTEREST) as FormComponentAdapter<Any>).setValue(totalOthersAmount)

        val totalAmountPayable = AmountFormatter.formatAmount(response.totalAmountPayable)
        (components.getComponent(TAG_LOAN_TOTAL) as FormComponentAdapter<Any>).setValue(totalAmountPayable)

        val commissionAmount = AmountFormatter.formatAmount(response.CommissionAmount)
        (components.getComponent(TAG_COMMISSION_AMOUNT) as FormComponentAdapter<Any>).setValue(commissionAmount)

        // Visibility changes only after all values are set, so the rows never show their zero
        // placeholders.
        setComponentsVisible()
    }

    /**
     * Submit and cancel do nothing here, because the only action on this step is the calculate
     * button.
     */
    override fun onStepSubmit(tag: String?, list: LinkedList<FormComponentAdapter<Any>>?, bundle: Bundle?) {

    }

    override fun onStepCancel(tag: String?) {

    }

    private fun executeSimulation() {

        // This local shadows the loanAmount field and takes the amount from the view.
        val loanAmount = (components.getComponent(TAG_LOAN_AMOUNT) as ComponentAmountView).value
        // The drop-down starts on the first maturity segment, so a value is normally present. A
        // null or non-Int value makes this cast throw.
        val term = (components.getComponent(TAG_LOAN_INSTALLMENT) as ComponentDropSide<*>).value as Int

        corporateLoanInteractor.executeSimulationTool(identityNumber, flowId, loanAmount, term, this)
    }

    /**
     * Only the tags listed here become visible, so any new result row must be added to this method
     * or it stays hidden.
     */
    private fun setComponentsVisible() {
        components.getComponent(TAG_CREDIT_SECTION_TITLE).setHidden(false)
        components.getComponent(TAG_LOAN_PERCENT).setHidden(false)
        components.getComponent(TAG_LOAN_WARNING).setHidden(false)
        components.getComponent(TAG_LOAN_MONTHLY).setHidden(false)
        components.getComponent(TAG_TOTAL_INTEREST).setHidden(false)
        components.getComponent(TAG_LOAN_TOTAL).setHidden(false)
        components.getComponent(TAG_COMMISSION_AMOUNT).setHidden(false)
    }

    companion object {
        /**
         * These strings are the keys that getComponent uses, and TAG_CALCULATION_TOOL also names
         * the step given to openStep. Several values differ from their constant names, so code
         * elsewhere must use the constant rather than its name.
         */
        const val TAG_CALCULATION_TOOL = "TAG_CALCULATION_TOOL"
        const val TAG_COMMISSION_AMOUNT = "TAG_COMMISSION_AMOUNT"
        const val TAG_CREDIT_SECTION_TITLE = "TAG_CREDIT_SECTION_TITLE"
        const val TAG_LOAN_AMOUNT = "LOAN_AMOUNT_FIELD"
        const val TAG_LOAN_CALCULATE = "LOAN_CALCULATE_BUTTON"
        const val TAG_LOAN_INSTALLMENT = "LOAN_INSTALLMENT_DROPSIDE"
        const val TAG_LOAN_MONTHLY = "LOAN_MONTHLY_FIELD"
        const val TAG_LOAN_PERCENT = "LOAN_PERCENT_FIELD"
        const val TAG_LOAN_SPINNER = "LOAN_AMOUNT_SPINNER"
        const val TAG_LOAN_TOTAL = "LOAN_TOTAL_FIELD"
        const val TAG_LOAN_WARNING = "LOAN_WARNING_FIELD"
        const val TAG_TOTAL_INTEREST = "TOTAL_INTEREST_FIELD"
    }
}
