/*
 * Screen contract for the loan list: it shows the orange limit, one loan, grouped consumer, car
 * and house loans, or an empty state.
 */
package unnamed;

import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.response.loan.GetCustomerOrangeLimitResponse;

import java.util.List;

public interface LoanListView extends BaseView {
   void showOrangeLimit(GetCustomerOrangeLimitResponse response);

   void showSingleLoan(LoanSummary loanSummary);

   void showLoanGroups(List<LoanSummary> consumerLoans, List<LoanSummary> carLoans, List<LoanSummary> houseLoans, boolean showOrangeLimit);

   void showEmpty();
}
