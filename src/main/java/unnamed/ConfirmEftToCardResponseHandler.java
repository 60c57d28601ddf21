/*
 * Success callback for the card-to-card EFT confirm call: it unwraps the CompositionResponse and
 * passes the inner confirm response to the listener after signalling the end of the request.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToCreditCardResponse;

public final class ConfirmEftToCardResponseHandler extends JsonResponseHandler {
    final CardTransactionRequests requests;
    final ConfirmEftToCardListener listener;

    public ConfirmEftToCardResponseHandler(CardTransactionRequests requests, ConfirmEftToCardListener listener) {
        this.requests = requests;
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object object) {
        final CompositionResponse compositionResponse = (CompositionResponse) object;
        // With a null listener the result is dropped and onAfterRequest is not called; the cast
        // above still runs first.
        if (listener != null) {
            listener.onAfterRequest();
            listener.onResponse((ConfirmEftFromCreditCardToCreditCardResponse) compositionResponse.getResponse());
        }
    }

}
