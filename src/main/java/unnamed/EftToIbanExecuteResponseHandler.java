package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * IBAN execute success handler. It passes the whole CompositionResponse, so the receiver unwraps
 * the payload itself. Callback must be non-null.
 */
public final class EftToIbanExecuteResponseHandler extends JsonResponseHandler {
    final EftToIbanService service;
    final EftToIbanExecuteCallback callback;

    public EftToIbanExecuteResponseHandler(EftToIbanService service, EftToIbanExecuteCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object input) {
        CompositionResponse response = (CompositionResponse) input;
        callback.onAfterRequest();
        callback.onEftToIbanExecuted(response);
    }
}
