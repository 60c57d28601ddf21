package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToAccountResponse;

/**
 * Confirm success handler. onAfterRequest runs before the typed confirm result is delivered. There
 * is no null guard, so callback must be set.
 */
public final class ConfirmEftToAccountResponseHandler extends JsonResponseHandler {
    final EftToAccountService service;
    final EftToAccountConfirmCallback callback;

    public ConfirmEftToAccountResponseHandler(EftToAccountService service, EftToAccountConfirmCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object result) {
        CompositionResponse response = (CompositionResponse) result;
        callback.onAfterRequest();
        callback.onEftToAccountConfirmed((ConfirmEftToAccountResponse) response.getResponse());
    }
}
