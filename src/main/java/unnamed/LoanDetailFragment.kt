/*
 * Shows the details of one loan, using a LoanSummary and a GetLoanPaymentPlanResponse that
 * newInstance stores in the arguments bundle as Serializable values. onCreate reads both back into
 * lateinit fields, and onViewCreated then writes their values into the layout's text views.
 * Because the fields are filled only from arguments, the fragment must be created through
 * newInstance before its view is built. The pay button hands control back to the host activity
 * through its showEmpty call.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.IngButtonView
import com.dorvevel.networking.model.common.LoanSummary
import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse

internal class LoanDetailFragment : BaseFragment() {

    /**
     * Set only in onCreate from arguments; if arguments are null, reading these in onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var loanSummary: LoanSummary
    private lateinit var paymentPlanResponse: GetLoanPaymentPlanResponse

    override fun getContentView(): Int {
        return R.layout.fragment_loan_summary
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            loanSummary = it.getSerializable("loan_summary") as LoanSummary
            paymentPlanResponse = it.getSerializable("response") as GetLoanPaymentPlanResponse
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view!!.findViewById<TextView>(R.id.tvName).text = loanSummary.loan.loanTypeDetail.typeDescription
        view!!.findViewById<TextView>(R.id.tvBranch).text = "${loanSummary.account.branch.code}-${loanSummary.account.branch.name}"
        view!!.findViewById<TextView>(R.id.tvReference).text = "${getString(R.string.loan_reference_prefix)}${loanSummary.loan.referenceNumber}"
        // A missing loanAmount is shown as 0.0 formatted to two decimals, with an empty currency
        // symbol on the next line.
        view!!.findViewById<TextView>(R.id.tvAmount).text = AmountFormatter2.formatDecimal(loanSummary.loanAmount?.value ?: 0.0, 2)
        view!!.findViewById<TextView>(R.id.tvAmountCurrency).text = if (loanSummary.loanAmount != null) loanSummary.loanAmount.currency.symbol else ""
        // Every dot becomes a comma, so a monthlyRate of 1.89 is shown as "% 1,89".
        view!!.findViewById<TextView>(R.id.monthlyInterestRate).text = "% ${loanSummary.monthlyRate}".replace('.', ',')
        view!!.findViewById<TextView>(R.id.remainingCreditAmount).text = AmountFormatter2.formatAmount(paymentPlanResponse.remainingInstallmentAmount)
        view!!.findViewById<TextView>(R.id.totalCreditAmount).text = AmountFormatter2.formatAmount(paymentPlanResponse.totalInstallmentAmount)

        view!!.findViewById<IngButtonView>(R.id.btnPayLoan).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        (activity as PaymentPlanView?)?.showEmpty()
                    }
                }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The keys written here must match the ones onCreate reads back.
         */
        fun newInstance(loanSummary: LoanSummary, response: GetLoanPaymentPlanResponse): LoanDetailFragment =
            LoanDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("loan_summary", loanSummary)
                    putSerializable("response", response)
                }
            }
    }
}
