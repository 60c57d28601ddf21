/*
 * Supplies a date picker with repo terms and rates for the date the picker currently holds.
 * fetchOptions builds a rate request with the session header and that date, shows the waiting
 * dialog, and posts the request as JSON to the repo rate endpoint. The response and error handlers
 * get the fetcher and an anonymous listener, and that listener feeds the results back into the
 * same component.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePicker;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.investment.repo.GetRepoRatesRequest;
import com.dorvevel.networking.model.response.investment.repo.GetRepoRatesResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

public final class RepoRateDatesProvider implements ComponentDatePicker.DataProvider {
    @Override
    public final void fetchOptions(final ComponentDatePicker component) {
        RepoRatesFetcher fetcher = new RepoRatesFetcher();
        RepoRatesFetcher.RepoRatesListener listener = new RepoRatesFetcher.RepoRatesListener() {
            @Override
            public final void onRatesLoaded(GetRepoRatesResponse response) {
                // The rate list is copied into a new LinkedList, so the component gets its own
                // list rather than the response's.
                component.onFetchOptions(response.getRepoTermList(), new LinkedList<>(response.getRepoRateList()));
                component.dismissWaitingDialog();
            }

            @Override
            public final void onBeforeRequest() {
                component.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                component.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object error) {
                component.onError(BasePresenter.parseError(((VolleyError) error)));
                // After the error is reported, an empty term map and an empty rate list are still
                // passed, so the picker gets a result on failure too.
                component.onFetchOptions(new HashMap<>(), new LinkedList<>());
            }
        };
        Date rateDate = component.getValue();
        GetRepoRatesRequest request = new GetRepoRatesRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setRateDate(rateDate);
        listener.onBeforeRequest();
        ApiService apiClient = INGApplication.getInstance().apiClient;
        RepoRatesResponseHandler successListener = new RepoRatesResponseHandler(fetcher, listener);
        RepoRatesErrorHandler errorListener = new RepoRatesErrorHandler(fetcher, listener);
        apiClient.client.postJson(apiClient.baseUrl + "/investment/repo/rate", apiClient.toJsonObject(request),
                apiClient.headerToMap(request.getHeader()), successListener, errorListener, request.getResponseType());
    }
}
