package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToAccountResponse;

/**
 * Execute success handler. It unwraps the composite and delivers the typed execute response,
 * unlike the card and IBAN execute handlers, which pass the composite. Callback must be non-null.
 */
public final class ExecuteEftToAccountResponseHandler extends JsonResponseHandler {
    final EftToAccountService service;
    final EftToAccountExecuteCallback callback;

    public ExecuteEftToAccountResponseHandler(EftToAccountService service, EftToAccountExecuteCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object result) {
        CompositionResponse compositionResponse = (CompositionResponse) result;
        callback.onAfterRequest();
        ExecuteEftToAccountResponse response = (ExecuteEftToAccountResponse) compositionResponse.getResponse();
        callback.onEftToAccountExecuted(response);
    }
}
