package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetAwaitingProvisionsResponse;

/**
 * Success path for awaiting provisions. It unwraps, ends the waiting state, then delivers the
 * provisions. A mismatched inner type throws before onAfterRequest runs.
 */
public final class AwaitingProvisionsResponseHandler extends JsonResponseHandler {
    final CardTransactionApi api;
    final AwaitingProvisionsCallback callback;

    public AwaitingProvisionsResponseHandler(CardTransactionApi api, AwaitingProvisionsCallback awaitingProvisionsCallback) {
        super();
        this.api = api;
        this.callback = awaitingProvisionsCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        GetAwaitingProvisionsResponse response = (GetAwaitingProvisionsResponse) ((CompositionResponse) object).getResponse();
        this.callback.onAfterRequest();
        this.callback.onAwaitingProvisions(response);
    }
}
