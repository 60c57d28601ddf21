/*
 * Success callback for the EFT-to-IBAN confirm call: it unwraps the CompositionResponse and passes
 * the inner confirm response to the listener after signalling the end of the request.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToIbanResponse;

public final class ConfirmEftToIbanResponseHandler extends JsonResponseHandler {
    final CardTransactionRequests requests;
    final ConfirmEftToIbanListener listener;

    public ConfirmEftToIbanResponseHandler(CardTransactionRequests requests, ConfirmEftToIbanListener listener) {
        this.requests = requests;
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object object) {
        final CompositionResponse compositionResponse = (CompositionResponse) object;
        // A null listener means nothing is delivered and onAfterRequest is skipped; a wrong result
        // type still fails at the cast above.
        if (listener != null) {
            listener.onAfterRequest();
            listener.onResponse((ConfirmEftFromCreditCardToIbanResponse) compositionResponse.getResponse());
        }
    }

}
