/*
 * Delivers a Volley error for the top-merchants request to its callback, calling onAfterRequest
 * before onResponseError so the request cycle ends before the error is handled.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class MerchantErrorListener implements RequestErrorListener {
    final CardSpendingMapApi spendingMapApi;

    final CreditCardTopMerchantsCallback callback;

    public MerchantErrorListener(CardSpendingMapApi spendingMapApi, CreditCardTopMerchantsCallback callback) {
        this.spendingMapApi = spendingMapApi;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
