/*
 * Delivers a CardPaymentMineConfirmExecuteResponse to onOwnCardPaymentExecuted after
 * onAfterRequest.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardPaymentMineConfirmExecuteResponse;

public final class MineConfirmSuccessListener extends JsonResponseHandler {
    final CardPaymentService service;
    final OwnCardPaymentExecuteCallback callback;

    public MineConfirmSuccessListener(CardPaymentService cardPaymentService, OwnCardPaymentExecuteCallback callback) {
        this.service = cardPaymentService;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object result) {
        // Both casts precede onAfterRequest, so a wrong result type throws before the callback is
        // told the request ended; the same response class serves the execute listener too.
        CardPaymentMineConfirmExecuteResponse cardPaymentMineConfirmExecuteResponse = (CardPaymentMineConfirmExecuteResponse) ((CompositionResponse) result).getResponse();
        this.callback.onAfterRequest();
        this.callback.onOwnCardPaymentExecuted(cardPaymentMineConfirmExecuteResponse);
    }
}
