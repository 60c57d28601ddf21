/*
 * Callback contract for loan data: one method receives the loan list, the other the orange limit
 * response.
 */
package unnamed;

import com.dorvevel.networking.model.response.loan.GetCustomerOrangeLimitResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;

public interface LoanListListener extends RequestListener {
   void onLoanListLoaded(GetLoanListResponse response);

   void onOrangeLimitLoaded(GetCustomerOrangeLimitResponse response);
}
