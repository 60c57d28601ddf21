/*
 * Loads securities account transactions for a date range, sorts them newest first and shows them,
 * in the same way as the account activities presenter. The service builds and sends the request
 * from the date range. The anonymous callback stores the sorted list in the public activities
 * field, where the securities search task later reads it. Errors reset the view to an empty list
 * and go to the base presenter's handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.common.SecuritiesAccountActivityModel;
import com.dorvevel.networking.model.request.account.GetSecuritiesAccountTransactionsRequest;
import com.dorvevel.networking.model.response.account.GetSecuritiesAccountTransactionsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SecuritiesAccountPresenter extends BasePresenter {

    /**
     * Null until the first successful load; each later load replaces it rather than adding to it.
     */
    public List<SecuritiesAccountActivityModel> activities;
    public SecuritiesActivityView view;
    private SecuritiesTransactionsService service;

    /**
     * Comparing o2 with o1 gives descending order, so the later date comes first.
     */
    public Comparator<SecuritiesAccountActivityModel> dateComparator = new Comparator<SecuritiesAccountActivityModel>() {
        @Override
        public int compare(SecuritiesAccountActivityModel o1, SecuritiesAccountActivityModel o2) {
            return o2.getDate().compareTo(o1.getDate());
        }
    };

    public SecuritiesAccountPresenter(final SecuritiesActivityView view) {
        super(view);
        this.view = view;
        service = new SecuritiesTransactionsService();
    }

    public final void loadSecuritiesActivities(final DateRange dateRange) {
        final GetSecuritiesAccountTransactionsRequest request = new GetSecuritiesAccountTransactionsRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setDateRange(dateRange);

        // The service receives only the date range and stamps the session header onto its own
        // request.
        service.getSecuritiesTransactions(dateRange, new SecuritiesTransactionsCallback() {
            @Override
            public void onSecuritiesTransactionsLoaded(GetSecuritiesAccountTransactionsResponse securitiesAccountTransactionsResponse) {
                activities = securitiesAccountTransactionsResponse.getSecuritiesAccountActivityList();
                // Sorting in place means the list kept in the field is the same ordered list the
                // view receives.
                Collections.sort(activities, dateComparator);
                view.showSecuritiesActivities(activities);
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
                view.showSecuritiesActivities(new ArrayList<>());
                // The cast matches the service's error path, which passes a VolleyError.
                handleError((VolleyError) error);
            }
        });
    }
}
