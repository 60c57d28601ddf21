/*
 * Error callback for the EFT-to-IBAN execute call; it hands the Volley error to the wrapped
 * listener.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ExecuteEftToIbanErrorHandler implements RequestErrorListener {
    final CardTransactionRequests requests;
    final ExecuteEftToIbanListener listener;

    public ExecuteEftToIbanErrorHandler(CardTransactionRequests requests, ExecuteEftToIbanListener listener) {
        this.requests = requests;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // onAfterRequest precedes onResponseError; a null listener throws at the first call.
        listener.onAfterRequest();
        listener.onResponseError(error);
    }
}
