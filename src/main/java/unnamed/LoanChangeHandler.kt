/*
 * Keeps the loan form's summary fields in step with the chosen amount and repayment period. Each
 * call receives one component adapter and the key that changed. Both the amount path and the
 * period path take the month count from the period text and compute a result with LoanCalculator
 * from the month count, the amount and loanApplication. Each path then either writes that result
 * into the matching summary field or hides the field. An amount change also refills the period
 * dropdown. The warning message is shown only when the amount lies outside the inclusive range
 * minAmount to maxAmount, and the summary fields are shown only inside it.
 */
package unnamed

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.ConsumerLoanApplication

import java.util.regex.Pattern

class LoanChangeHandler(private val minAmount: Double, private val maxAmount: Double, private val loanApplication: ConsumerLoanApplication, private val repaymentVisible: Boolean) : FormComponentAdapter.ComponentScopeChangeHandler {

    override fun onComponentStateChange(componentAdapter: FormComponentAdapter<*>, key: String?, value: Any?) {
        if (key == "tag_amount" && value != null) {
            if (componentAdapter.tag == "tag_credit_period") {
                // The installment counts found for this amount become labels such as "24 ay",
                // which replace the dropdown's earlier options.
                val periodDown = LoanCalculator().findInstallments(loanApplication, value as Amount)

                val options = ArrayList<String>()
                for (i in periodDown.indices) {
                    val period = "${periodDown[i]} ay"

                    options.add(period)
                }
                val dropSideComponent = componentAdapter as ComponentDropSide<String>
                dropSideComponent.setOptions(options)
            }

            // The last number found in the period text is taken as the month count
            val pattern = Pattern.compile("-?\\d+")
            // The scope must hold a String under tag_credit_period; "36 ay" gives 36, and a text
            // with no digits leaves month at 0.
            val creditPeriod =
                    componentAdapter.componentScope.getValue("tag_credit_period") as String
            val matcher = pattern.matcher(creditPeriod)
            var month = 0

            while (matcher.find()) {
                month = matcher.group().toInt()
            }

            // The tag_amount value must be an Amount, or this cast throws. The result is computed
            // for every component, including those that do not display it.
            val loan = LoanCalculator().calculateResult(month, value as Amount, loanApplication)
            val interestRate = loan.interestRate
            val monthlyPayment = loan.monthlyPayment
            val creditAllocFee = loan.creditAllocFee
            val totalPayback = loan.totalPayback

            // Both bounds are inclusive: with minAmount 1000 and maxAmount 50000, an amount of
            // exactly 1000 or 50000 still shows the fields.
            if (componentAdapter is ComponentSimple &&
                value.value <= maxAmount &&
                value.value >= minAmount) {
                // Only these four tags get new text; any other simple component keeps its text but
                // is still made visible below when the amount is in range.
                when (componentAdapter.tag) {
                    "tag_interest_rate" -> componentAdapter.changeValue(
                        "% ${AmountFormatter2.formatDecimal(interestRate, 2)}"
                    )
                    "tag_installment_amount" -> componentAdapter.changeValue(
                        "${AmountFormatter2.formatDecimal(monthlyPayment, 2)} TL"
                    )
                    "tag_loan_allocation_amount" -> componentAdapter.changeValue(
                        "${AmountFormatter2.formatDecimal(creditAllocFee, 2)} TL"
                    )
                    "tag_total_repayment" -> componentAdapter.changeValue(
                        "${AmountFormatter2.formatDecimal(totalPayback, 2)} TL"
                    )
                }
                // Total repayment stays hidden whenever repaymentVisible is false, even for an
                // amount in range.
                if (componentAdapter.tag == "tag_total_repayment")
                    componentAdapter.setHidden(!repaymentVisible)
                else
                    componentAdapter.setHidden(false)
            } else if (componentAdapter is ComponentSimple) {
                componentAdapter.setHidden(true)
            }

            // Warning visibility is the inverse of the range check, so an out-of-range amount
            // reveals the warning while the summary fields hide.
            if (componentAdapter.tag == "tag_warning_message" &&
                value.value <= maxAmount &&
                value.value >= minAmount)
                componentAdapter.setHidden(true)
            else if (componentAdapter.tag == "tag_warning_message")
                componentAdapter.setHidden(false)
        }

        // On a period change the amount is read from the scope and the same min/max check applies.
        if (key == "tag_credit_period" && value != null) {
            val pattern = Pattern.compile("-?\\d+")
            // The period arrives as display text such as "12 ay", and the last-number rule gives
            // the month count 12.
            val matcher = pattern.matcher(value.toString())
            var month = 0

            while (matcher.find()) {
                month = matcher.group().toInt()
            }
            // The scope must already hold an Amount under tag_amount, or this cast throws before
            // anything is updated.
            val amount = componentAdapter.componentScope.getValue("tag_amount") as Amount
            val inRange = amount.value <= maxAmount && amount.value >= minAmount
            val loan = LoanCalculator().calculateResult(
                    month, amount, loanApplication
            )
            val interestRate = loan.interestRate
            val monthlyPayment = loan.monthlyPayment
            val creditAllocFee = loan.creditAllocFee
            val totalPayback = loan.totalPayback

            if (componentAdapter is ComponentSimple && inRange) {
                when (componentAdapter.tag) {
                    "tag_interest_rate" -> componentAdapter.changeValue(
                        "% ${AmountFormatter2.formatDecimal(interestRate, 2)}"
                    )
                    "tag_installment_amount" -> componentAdapter.changeValue(
                        "${AmountFormatter2.formatDecimal(monthlyPayment, 2)} TL"
                    )
                    "tag_loan_allocation_amount" -> componentAdapter.changeValue(
                        "${AmountFormatter2.formatDecimal(creditAllocFee, 2)} TL"
                    )
                    "tag_total_repayment" -> componentAdapter.changeValue(
                        "${AmountFormatter2.formatDecimal(totalPayback, 2)} TL"
                    )
                }

                if (componentAdapter.tag == "tag_total_repayment")
                    componentAdapter.setHidden(!repaymentVisible)
                else
                    componentAdapter.setHidden(false)
            } else if (componentAdapter is ComponentSimple) {
                componentAdapter.setHidden(true)
            }

            if (componentAdapter.tag == "tag_warning_message")
                // The warning follows the same rule as in the amount path: hidden when in range,
                // shown otherwise.
                componentAdapter.setHidden(inRange)
        }
    }
}
