/*
 * Requests the orange limit through a LoanRequester and turns loan list and orange limit responses
 * into view calls. Responses arrive through the LoanListListener methods, and each one fetches the
 * current view and does nothing when it is null. A loan list is shown as empty, as a single loan,
 * or split into consumer, car and house groups, depending on how many summaries it holds.
 */
package unnamed;

import com.dorvevel.networking.model.common.Loan;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.common.LoanType;
import com.dorvevel.networking.model.common.LoanTypeDetail;
import com.dorvevel.networking.model.response.loan.GetCustomerOrangeLimitResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LoanListPresenter extends ViewPresenter<LoanListView> implements LoanListListener {
   /**
    * Created once in the constructor and used for every orange limit request.
    */
   private final LoanRequester loanRequester;

   public LoanListPresenter() {
      this.getDataFactory();
      this.loanRequester = (LoanRequester)Instantiator.createInstance(LoanRequester.class);
   }

   public final void requestOrangeLimit(boolean forceRefresh) {
      // Passes itself as the listener, so the response comes back in onOrangeLimitLoaded.
      this.loanRequester.requestOrangeLimit(forceRefresh, (LoanListListener)this);
   }

   @Override
   public final void onOrangeLimitLoaded(GetCustomerOrangeLimitResponse response) {
      // The flag is set to true on every response before it is shown.
      response.setHasOrangeLimit(true);
      LoanListView view = this.getView();
      if (view != null) {
         view.showOrangeLimit(response);
      }

   }

   @Override
   public final void onLoanListLoaded(GetLoanListResponse loanListResponse) {
      LoanListView view;
      if (loanListResponse.getLoanSummaryList() != null && !loanListResponse.getLoanSummaryList().isEmpty()) {
         // Two or more summaries are grouped; exactly one goes straight to showSingleLoan.
         if (loanListResponse.getLoanSummaryList().size() > 1) {
            ArrayList consumerLoans = new ArrayList();
            ArrayList carLoans = new ArrayList();
            ArrayList houseLoans = new ArrayList();
            Iterator<LoanSummary> iterator = loanListResponse.getLoanSummaryList().iterator();

            while(iterator.hasNext()) {
               LoanSummary loanSummary = iterator.next();
               Loan loan = loanSummary.getLoan();
               LoanTypeDetail loanTypeDetail = loan.getLoanTypeDetail();
               LoanType typeCode = loanTypeDetail.getTypeCode();
               // Summaries with no type code fall into no group and are not shown.
               if (typeCode != null) {
                  switch(typeCode) {
                  case CarLoan:
                     carLoans.add(loanSummary);
                     break;
                  case ConsumerLoan:
                     consumerLoans.add(loanSummary);
                     break;
                  // Staff loans are grouped together with consumer loans.
                  case StaffLoan:
                     consumerLoans.add(loanSummary);
                     break;
                  case HouseLoan:
                     houseLoans.add(loanSummary);
                  }
               }
            }

            // Counts how many loan groups have entries.
            int groupsCounter = 0;
            if (consumerLoans.size() > 0) {
               ++groupsCounter;
            }

            if (carLoans.size() > 0) {
               ++groupsCounter;
            }

            if (houseLoans.size() > 0) {
               ++groupsCounter;
            }

            // The orange limit is shown only when at least two groups are non-empty; for example,
            // two car loans and one house loan give two groups and true, while three car loans
            // give one group and false.
            boolean showOrangeLimit = groupsCounter > 1;
            view = this.getView();
            if (view != null) {
               view.showLoanGroups((List)consumerLoans, (List)carLoans, (List)houseLoans, showOrangeLimit);
            }

            return;
         }

         view = this.getView();
         if (view != null) {
            LoanSummary firstLoan = loanListResponse.getLoanSummaryList().get(0);
            view.showSingleLoan(firstLoan);
            return;
         }
      } else {
         view = this.getView();
         if (view != null) {
            view.showEmpty();
            return;
         }
      }

   }
}
