package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToIbanResponse;

/**
 * IBAN confirm success handler. onAfterRequest runs before the typed confirm response is
 * delivered. Callback must be non-null, as there is no guard.
 */
public final class EftToIbanService$1 extends JsonResponseHandler {
    final EftToIbanService service;
    final EftToIbanConfirmCallback callback;

    public EftToIbanService$1(EftToIbanService service, EftToIbanConfirmCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object input) {
        CompositionResponse response = (CompositionResponse) input;
        callback.onAfterRequest();
        ConfirmEftToIbanResponse confirmResponse = (ConfirmEftToIbanResponse) response.getResponse();
        callback.onEftToIbanConfirmed(confirmResponse);
    }
}
