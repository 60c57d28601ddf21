/*
 * Loads the repo term list for a drop-down. A terms request carrying the session header is posted
 * as JSON to the repo terms endpoint. An anonymous listener shows and hides the waiting dialog and
 * passes either the terms or a parsed error back to the drop-down.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.investment.repo.GetRepoTermsRequest;
import com.dorvevel.networking.model.response.investment.repo.GetRepoTermsResponse;

import java.io.Serializable;

public final class RepoTermsOptionsProvider implements ComponentDropSide.DataProvider, Serializable {
    @Override
    public final void fetchOptions(final ComponentDropSide dropSide) {
        RepoTermsFetcher fetcher = new RepoTermsFetcher();
        RepoTermsFetcher.RepoTermsListener listener = new RepoTermsFetcher.RepoTermsListener() {
            @Override
            public final void onTermsLoaded(GetRepoTermsResponse response) {
                dropSide.onFetchOptions(response.getTermList());
            }
            @Override
            public final void onBeforeRequest() {
                dropSide.showWaitingDialog();
            }
            @Override
            public final void onAfterRequest() {
                dropSide.dismissWaitingDialog();
            }
            @Override
            public final void onResponseError(Object error) {
                // Unlike the rate provider, no empty options are passed on error; only the message
                // is.
                dropSide.onError(ErrorParser.parseError(((VolleyError) error)));
            }
        };
        GetRepoTermsRequest request = new GetRepoTermsRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        listener.onBeforeRequest();
        try {
            ApiService apiClient = INGApplication.getInstance().apiClient;
            RepoTermsResponseHandler successListener = new RepoTermsResponseHandler(fetcher, listener);
            RepoTermsErrorHandler errorListener = new RepoTermsErrorHandler(fetcher, listener);
            apiClient.client.postJson(apiClient.baseUrl + "/investment/repo/terms", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), successListener, errorListener, request.getResponseType());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onAfterRequest();
        }
    }
}
