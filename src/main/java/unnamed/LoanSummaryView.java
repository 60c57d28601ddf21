/*
 * Extends BaseView with a call for a typed loan summary list and one for the loan totals.
 */
package unnamed;

import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.LoanSummary;

import java.util.List;

public interface LoanSummaryView extends BaseView {

    void showLoanSummaries(List<LoanSummary> loanSummaries);

    /**
     * This list is raw, so its element type is not checked by the compiler.
     */
    void showLoanTotals(List loanSummaries, Amount totalLoan, Amount remainingBalance);
}
