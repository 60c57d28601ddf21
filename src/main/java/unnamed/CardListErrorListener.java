/*
 * Feeds a Volley error for the all-cards request to an AllCardListCallback, calling onAfterRequest
 * before onResponseError so the request cycle is closed before the error is handled.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class CardListErrorListener implements RequestErrorListener {
    final CardSpendingMapApi spendingMapApi;

    final AllCardListCallback callback;

    public CardListErrorListener(CardSpendingMapApi spendingMapApi, AllCardListCallback callback) {
        this.spendingMapApi = spendingMapApi;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
