/*
 * Builds a securities transactions request from a date range and the current session header, then
 * posts it as JSON through the application's API client. The callback gets onBeforeRequest before
 * sending, then, through two handlers, either the typed response or the error. An exception while
 * building or posting is only logged, so in that case the callback gets neither onAfterRequest nor
 * an error.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.request.account.GetSecuritiesAccountTransactionsRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetSecuritiesAccountTransactionsResponse;

public final class SecuritiesTransactionsService {
    /**
     * Sends a securities transactions request for the date range. Both the success path and the
     * error path call onAfterRequest before delivering.
     */
    public final void getSecuritiesTransactions(final DateRange dateRange, final SecuritiesTransactionsCallback callback) {

        final GetSecuritiesAccountTransactionsRequest request = new GetSecuritiesAccountTransactionsRequest();
        // The session header is used twice: inside the JSON body and, through headerToMap, as HTTP
        // headers.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setDateRange(dateRange);

        try {
            // Runs before the handlers are built, so the caller's waiting state begins even if
            // posting later throws.
            callback.onBeforeRequest();

            final JsonResponseHandler<CompositionResponse<GetSecuritiesAccountTransactionsResponse>> responseListener = new JsonResponseHandler<CompositionResponse<GetSecuritiesAccountTransactionsResponse>>() {
                @Override
                public void handleResponse(CompositionResponse<GetSecuritiesAccountTransactionsResponse> response) {
                    callback.onAfterRequest();
                    final GetSecuritiesAccountTransactionsResponse transactionsResponse = response.getResponse();
                    callback.onSecuritiesTransactionsLoaded(transactionsResponse);
                }
            };

            final RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };

            final ApiService apiService = INGApplication.getInstance().apiClient;
            final String url = apiService.baseUrl + "/account/securities/transactions";
            apiService.client.postJson(url, apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), responseListener, errorCallback, request.getResponseType());

        } catch (final Exception e) {
            // Only logged; no callback method runs here.
            ErrorLogger.logError();
        }
    }
}
