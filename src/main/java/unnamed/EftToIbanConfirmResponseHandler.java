package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToIbanResponse;

/**
 * IBAN confirm success handler. onAfterRequest runs before the typed confirm response is
 * delivered. Callback must be non-null, as there is no guard.
 */
public final class EftToIbanConfirmResponseHandler extends JsonResponseHandler {
    final EftToIbanService service;
    final EftToIbanConfirmCallback callback;

    public EftToIbanConfirmResponseHandler(EftToIbanService service, EftToIbanConfirmCallback callback) {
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
