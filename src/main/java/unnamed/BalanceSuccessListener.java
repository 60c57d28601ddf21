/*
 * Unwraps a successful balance response and delivers it to its CardPaymentBalanceCallback through
 * onCardPaymentBalance.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardPaymentBalanceResponse;

public final class BalanceSuccessListener extends JsonResponseHandler {
    final CardPaymentService service;
    final CardPaymentBalanceCallback callback;

    public BalanceSuccessListener(CardPaymentService cardPaymentService, CardPaymentBalanceCallback iRequest) {
        this.service = cardPaymentService;
        this.callback = iRequest;
    }

    @Override
    public final void handleResponse(Object result) {
        // Both casts run before onAfterRequest, so a result of the wrong type throws before the
        // callback hears anything; a null inner response is passed on as null.
        CardPaymentBalanceResponse cardPaymentBalanceResponse = (CardPaymentBalanceResponse) ((CompositionResponse) result).getResponse();
        this.callback.onAfterRequest();
        this.callback.onCardPaymentBalance(cardPaymentBalanceResponse);
    }
}
