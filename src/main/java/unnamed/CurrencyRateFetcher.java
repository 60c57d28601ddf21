/*
 * Requests the currency rate list and reports progress and results to a CurrencyRatesCallback.
 * onBeforeRequest fires before sending. On success or on a Volley error, onAfterRequest fires
 * first, then the list or the error.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.investment.GetCurrencyRateListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetCurrencyRateListResponse;

public final class CurrencyRateFetcher {

    public final void fetchCurrencyRates(final CurrencyRatesCallback callback) {
        GetCurrencyRateListRequest request = new GetCurrencyRateListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();

        try {
            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
                @Override
                public void handleResponse(Object responseObj) {
                    CompositionResponse response = (CompositionResponse) responseObj;
                    callback.onAfterRequest();
                    // The wrapper's inner response is cast to GetCurrencyRateListResponse, and
                    // only the unwrapped list is handed to the callback.
                    callback.onCurrencyRates(((GetCurrencyRateListResponse) response.getResponse()).getCurrencyRateList());
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            });
        } catch (Exception e) {
            // If send throws, the exception is only printed, and the callback gets no
            // onAfterRequest, list or error after its onBeforeRequest.
            e.printStackTrace();
        }
    }

}
