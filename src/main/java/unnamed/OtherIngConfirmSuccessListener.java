/*
 * Unwraps a CardPaymentOtherIngConfirmResponse and passes it to onOtherIngConfirm after
 * onAfterRequest.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardPaymentOtherIngConfirmResponse;

public final class OtherIngConfirmSuccessListener extends JsonResponseHandler {
    final CardPaymentService service;
    final OtherIngCardPaymentConfirmCallback callback;

    public OtherIngConfirmSuccessListener(CardPaymentService cardPaymentService, OtherIngCardPaymentConfirmCallback otherIngCardPaymentConfirmCallback) {
        this.service = cardPaymentService;
        this.callback = otherIngCardPaymentConfirmCallback;
    }

    @Override
    public final void handleResponse(Object result) {
        // The casts run before onAfterRequest, so an unexpected result type throws without the
        // callback being told; a null inner response still reaches onOtherIngConfirm, as null.
        CardPaymentOtherIngConfirmResponse cardPaymentOtherIngConfirmResponse = (CardPaymentOtherIngConfirmResponse) ((CompositionResponse) result).getResponse();
        this.callback.onAfterRequest();
        this.callback.onOtherIngConfirm(cardPaymentOtherIngConfirmResponse);
    }
}
