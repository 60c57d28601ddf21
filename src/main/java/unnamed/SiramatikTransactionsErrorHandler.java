package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the transaction list request. It closes the request, then forwards the
 * VolleyError.
 */
public final class SiramatikTransactionsErrorHandler implements RequestErrorListener {
    final BankApiClient client;
    final BankApiClient.TransactionListCallback callback;

    public SiramatikTransactionsErrorHandler(BankApiClient client, BankApiClient.TransactionListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
