/*
 * Shows a loan's detail and its payment plan, and lets the user go on to pay a chosen installment.
 * The screen takes a LoanSummary and, optionally, an already fetched plan as intent extras. If a
 * plan is supplied, it goes straight to the plan-detail fragment. Otherwise it asks
 * PaymentPlanPresenter for the plan by the loan's reference number, and the presenter answers
 * through showPaymentPlan or onError. Fragments are swapped into R.id.container, and only the plan
 * detail goes on the back stack, with the title switching with it. The presenter is attached in
 * initViews and detached in onDestroy.
 */
package com.dorvevel.ingmobil.activity.payment.loan.detail

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.Fragment

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.payment.loan.LoanPaymentActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.bkr.PaymentPlan
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.LoanSummary
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse

import unnamed.AuthLevelRequired
import unnamed.LoanDetailFragment
import unnamed.PaymentPlanAdapter
import unnamed.PaymentPlanDetailFragment
import unnamed.PaymentPlanPresenter
import unnamed.PaymentPlanView
import unnamed.createIntent

@AuthLevelRequired(
    authLevels = [AuthLevelTypeEnum.None, AuthLevelTypeEnum.Executer]
)
class LoanDetailActivity : BaseActivity(),
        PaymentPlanAdapter.OnPaymentPlanSelectListener,
        PaymentPlanView {

    private var presenter: PaymentPlanPresenter? = null
    /**
     * Default instances let showEmpty and onPlanSelected read these fields before any extra or
     * response has replaced them.
     */
    private var loanSummary: LoanSummary = LoanSummary()
    private var paymentPlanResponse: GetLoanPaymentPlanResponse = GetLoanPaymentPlanResponse()

    override fun getContentView(): Int
        = R.layout.activity_loan_detail

    companion object {

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context,
                         loanSummary: LoanSummary?,
                         loanPlan: GetLoanPaymentPlanResponse? = null)
                : Intent {

            return context.createIntent<LoanDetailActivity> {
                if (loanSummary != null) {
                    putExtra("loan_summary", loanSummary)
                }
                if (loanPlan != null) {
                    putExtra("loan_plan", loanPlan)
                }
            }
        }
    }

    override fun initViews() {
        setDisplayHomeAsUpEnabled()
        title = getString(R.string.loan_detail_title)

        // Without a "loan_summary" extra nothing loads, and presenter stays null.
        if (intent.getSerializableExtra("loan_summary") != null) {
            loanSummary = intent.getSerializableExtra("loan_summary") as LoanSummary
            val loan = loanSummary.loan

            presenter = PaymentPlanPresenter()
            presenter?.attach(this)

            // A plan passed in skips the network request; showEmpty then shows it as the plan
            // detail and pushes that onto the back stack.
            if (intent.getSerializableExtra("loan_plan") != null) {
                paymentPlanResponse = intent.getSerializableExtra("loan_plan") as GetLoanPaymentPlanResponse
                showEmpty()
            }
            else {
                presenter?.getPaymentPlan(loan.referenceNumber)
            }
        }
    }

    override fun showPaymentPlan(response: GetLoanPaymentPlanResponse) {
        // The response is stored before the isFinishing check, because onPlanSelected later passes
        // its plan-list size to LoanPaymentActivity as the installment count.
        this.paymentPlanResponse = response
        if (isFinishing) {
            return
        }

        val paymentDetailFragment = LoanDetailFragment.newInstance(
            loanSummary,
            response
        )
        showFragment(paymentDetailFragment, false)
    }

    override fun showEmpty() {
        // Whatever its name suggests, this shows the plan-detail fragment for the stored response,
        // with the title change and back-stack entry that showFragment gives when addToBackStack
        // is true.
        showFragment(PaymentPlanDetailFragment.Factory.newInstance(paymentPlanResponse, loanSummary.loan.referenceNumber), true)
    }

    override fun onPlanSelected(paymentPlan: PaymentPlan) {
        // Only a currency code of 0 leads to payment; any other code shows a dialog whose OK
        // button dismisses it and finishes this activity.
        if (paymentPlan.installmentAmount.currency.code == 0L) {
            // At auth level None the user gets the authorization message instead of the payment
            // screen.
            if (appSession.authLevel == AuthLevelTypeEnum.None) {
                showAuthorizationMessage()
                return
            }

            startActivity(
                LoanPaymentActivity.createIntent(
                    this,
                    loanSummary,
                    paymentPlan,
                    paymentPlanResponse.paymentPlanList.size
                )
            )
        }
        else {
            val dialog = createAlertDialog(getString(R.string.payment_plan_invalid_currency_title),
                    getString(R.string.payment_plan_invalid_currency_message),
                    getString(R.string.ok),
                    DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss()
                        finish()
                    }
            ,false)

            dialog.show()
        }
    }

    private fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        // No transaction is made while finishing. commitAllowingStateLoss lets the swap go through
        // after state is saved, though such a change may be lost if the activity is restored.
        if (isFinishing) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)

        // A back-stacked fragment gets the plan-detail title; onBackPressed puts back the
        // loan-detail title when it pops that entry.
        if (addToBackStack) {
            title = getString(R.string.payment_plan_detail_title)
            transaction.addToBackStack(null)
        }
        transaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        // Pops one entry while any remain, and only uses the default back behaviour (leaving the
        // screen) once the stack is empty.
        if (fm.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            title = getString(R.string.loan_detail_title)
        } else {
            super.onBackPressed()
        }
    }

    override fun onError(error: INGError) {
        showErrorMessage(error, true)
    }

    override fun onDestroy() {
        // presenter is null when no loan summary arrived, so the safe call skips the detach in
        // that case.
        presenter?.detach()
        super.onDestroy()
    }
}
