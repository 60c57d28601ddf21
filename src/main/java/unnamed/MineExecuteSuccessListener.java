/*
 * Completes a Mine execute request by handing the CardPaymentMineConfirmExecuteResponse to
 * onOwnCardPaymentExecuted, the same method and response type the confirm success path uses, so
 * the callback receives identical calls for both steps and cannot tell which one produced the
 * response.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardPaymentMineConfirmExecuteResponse;

public final class MineExecuteSuccessListener extends JsonResponseHandler {
    final CardPaymentService service;
    final OwnCardPaymentExecuteCallback callback;

    public MineExecuteSuccessListener(CardPaymentService cardPaymentService, OwnCardPaymentExecuteCallback ownCardPaymentCallback) {
        this.service = cardPaymentService;
        this.callback = ownCardPaymentCallback;
    }

    @Override
    public final void handleResponse(Object result) {
        // Behaves like MineConfirmSuccessListener. The cast runs before onAfterRequest, and a
        // null inner response reaches the callback as null.
        CardPaymentMineConfirmExecuteResponse cardPaymentMineConfirmExecuteResponse = (CardPaymentMineConfirmExecuteResponse) ((CompositionResponse) result).getResponse();
        this.callback.onAfterRequest();
        this.callback.onOwnCardPaymentExecuted(cardPaymentMineConfirmExecuteResponse);
    }
}
