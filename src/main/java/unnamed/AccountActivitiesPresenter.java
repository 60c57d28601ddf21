/*
 * Loads an account's transaction list for a date range, sorts it newest first and passes it to the
 * view. It also fetches the detail of a single money transfer receipt. One transactions request is
 * built at construction with the session header and the account, and each load only swaps its date
 * range before handing the request to the service with an anonymous listener. The sorted list is
 * kept in the public activities field, which the search task filters later, so a search has data
 * only after a load has succeeded.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountActivityModel;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.hpl.ActivitiesType;
import com.dorvevel.networking.model.request.account.GetAccountTransactionsRequest;
import com.dorvevel.networking.model.request.account.GetMoneyTransferTransactionDetailRequest;
import com.dorvevel.networking.model.response.account.GetMoneyTransferTransactionDetailResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class AccountActivitiesPresenter extends BasePresenter {

    /**
     * Set only by a successful load and already sorted by dateComparator when stored; null until
     * then.
     */
    public List<AccountActivityModel> activities;
    public AccountActivityView view;
    private AccountTransactionsService service;
    /**
     * Reused for every loadActivities call, so only its date range differs from one request to the
     * next.
     */
    private final GetAccountTransactionsRequest request;

    public AccountActivitiesPresenter(final AccountActivityView view, final Account account) {
        super(view);
        this.view = view;
        service = new AccountTransactionsService();
        request = new GetAccountTransactionsRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setAccount(account);
    }


    /**
     * Orders by receipt date descending because o2 is compared against o1: a receipt dated later
     * sorts before one dated earlier.
     */
    public Comparator<AccountActivityModel> dateComparator = new Comparator<AccountActivityModel>() {
        @Override
        public int compare(AccountActivityModel o1, AccountActivityModel o2) {
            return o2.getReceipt().getDateObj().compareTo(o1.getReceipt().getDateObj());
        }
    };


    public final void loadActivities(final DateRange dateRange) {

        request.setDateRange(dateRange);

        service.getAccountTransactions(request, new AccountActivitiesListener() {

            @Override
            public void showActivities(ArrayList<AccountActivityModel> activities) {
                AccountActivitiesPresenter.this.activities = activities;
                // Sorts the stored list in place, so the field and what the view receives share
                // the same newest-first order.
                Collections.sort(AccountActivitiesPresenter.this.activities, dateComparator);
                view.showAccountActivities(AccountActivitiesPresenter.this.activities);
            }

            @Override
            public void onBeforeRequest() {
                view.clearActivities();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // An empty list replaces whatever the view showed, and then the error is reported.
                view.showAccountActivities(new ArrayList<>());
                handleError((INGError) error);
            }
        });
    }


    public final void loadTransferDetail(final Receipt receipt, final ActivitiesType activitiesType, final boolean initialRequest) {

        // Unlike the transactions request, a new detail request is built on every call.
        final GetMoneyTransferTransactionDetailRequest request = new GetMoneyTransferTransactionDetailRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setReceipt(receipt);
        request.setActivitiesType(activitiesType);

        service.getTransferDetail(request, new MoneyTransferDetailCallback() {

            @Override
            public void showMoneyTransferDetail(GetMoneyTransferTransactionDetailResponse response) {
                view.showMoneyTransferDetail(response);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // On a follow-up request (initialRequest false), the view's load-more hook runs
                // before the error is handled.
                if (!initialRequest) {
                    view.onLoadMore();
                }
                handleError((VolleyError) error);
            }
        });
    }
}
