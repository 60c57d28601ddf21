package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetAwaitingProvisionsResponse;

/**
 * Success path for awaiting provisions. It unwraps, ends the waiting state, then delivers the
 * provisions. A mismatched inner type throws before onAfterRequest runs.
 */
public final class CardTransactionApi$16 extends JsonResponseHandler {
    final CardTransactionApi this$0;
    final AwaitingProvisionsCallback val$callback;

    public CardTransactionApi$16(CardTransactionApi api, AwaitingProvisionsCallback awaitingProvisionsCallback) {
        super();
        this.this$0 = api;
        this.val$callback = awaitingProvisionsCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        GetAwaitingProvisionsResponse response = (GetAwaitingProvisionsResponse) ((CompositionResponse) object).getResponse();
        this.val$callback.onAfterRequest();
        this.val$callback.onAwaitingProvisions(response);
    }
}
