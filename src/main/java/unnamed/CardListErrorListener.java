package unnamed;

import com.android.volley.VolleyError;

/**
 * Error listener for the card list request.
 */
public final class CardListErrorListener implements ErrorCallback2 {
    final CardSpendingMapApi spendingMapApi;

    final CardListCallback2 callback;

    public CardListErrorListener(CardSpendingMapApi spendingMapApi, CardListCallback2 callback) {
        this.spendingMapApi = spendingMapApi;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // onAfterRequest first, then the error, as in the other listeners.
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
