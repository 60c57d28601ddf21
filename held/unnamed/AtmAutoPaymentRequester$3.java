package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Success handler. The body is read but not passed on, and onCompleted2 runs before
 * onAfterRequest.
 */
public final class AtmAutoPaymentRequester$3 extends JsonResponseHandler {
    final AtmAutoPaymentRequester helper;
    final AtmAutoPaymentRequester.AtmAutoPaymentCallback callback;

    public AtmAutoPaymentRequester$3(AtmAutoPaymentRequester helper, AtmAutoPaymentRequester.AtmAutoPaymentCallback callback) {
        super();
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse response = (CompositionResponse) object;
        response.getResponse();
        this.callback.onCompleted2();
        this.callback.onAfterRequest();
    }
}
