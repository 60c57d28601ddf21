/*
 * Delivers the CardPaymentOtherIngExecuteResponse of a successful OtherIng execute request to
 * onOtherIngExecuted.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardPaymentOtherIngExecuteResponse;

public final class OtherIngExecuteSuccessListener extends JsonResponseHandler {
    final CardPaymentService service;
    final OtherIngCardPaymentExecuteCallback callback;

    public OtherIngExecuteSuccessListener(CardPaymentService cardPaymentService, OtherIngCardPaymentExecuteCallback callback) {
        this.service = cardPaymentService;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object result) {
        // Casting happens before onAfterRequest: a non-CompositionResponse result or a mismatched
        // inner type throws first, while a null inner response is forwarded as null.
        CardPaymentOtherIngExecuteResponse cardPaymentOtherIngExecuteResponse = (CardPaymentOtherIngExecuteResponse) ((CompositionResponse) result).getResponse();
        this.callback.onAfterRequest();
        this.callback.onOtherIngExecuted(cardPaymentOtherIngExecuteResponse);
    }
}
