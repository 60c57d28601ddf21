/*
 * Error callback for the EFT-to-IBAN confirm call; it hands the Volley error to the wrapped
 * listener.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ConfirmEftToIbanErrorHandler implements RequestErrorListener {
    final CardTransactionRequests requests;
    final ConfirmEftToIbanListener listener;

    public ConfirmEftToIbanErrorHandler(CardTransactionRequests requests, ConfirmEftToIbanListener listener){
        this.requests = requests;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The after-request step comes first, then the error; a null listener throws here.
        listener.onAfterRequest();
        listener.onResponseError(error);
    }

}
