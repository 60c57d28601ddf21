/*
 * Error callback for the card-to-card EFT execute call; it forwards the Volley error to the
 * wrapped listener.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ExecuteEftToCardErrorHandler implements RequestErrorListener {
    final CardTransactionRequests requests;
    final ExecuteEftToCardListener listener;

    public ExecuteEftToCardErrorHandler(CardTransactionRequests requests, ExecuteEftToCardListener listener){
        this.requests = requests;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener is told the request ended before it gets the error; it must not be null.
        listener.onAfterRequest();
        listener.onResponseError(error);
    }
}
