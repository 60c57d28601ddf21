package unnamed;

import com.android.volley.VolleyError;

/**
 * Error listener for the account statement spending map (written from AccountStatementMapFragment).
 */
public final class AccountSpendingErrorListener implements RequestErrorListener {
    final CardSpendingMapApi spendingMapApi;

    final SpendingMapCallback callback;

    public AccountSpendingErrorListener(CardSpendingMapApi spendingMapApi, SpendingMapCallback callback) {
        this.spendingMapApi = spendingMapApi;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
