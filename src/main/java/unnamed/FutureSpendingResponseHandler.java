package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetFutureSpendingActivitiesResponse;

/**
 * Success path for future spending. It unwraps, ends the waiting state, then delivers the
 * activities. A mismatched inner type throws before onAfterRequest runs.
 */
public final class FutureSpendingResponseHandler extends JsonResponseHandler {
    final CardTransactionApi api;
    final FutureSpendingCallback callback;

    public FutureSpendingResponseHandler(CardTransactionApi api, FutureSpendingCallback futureSpendingCallback) {
        super();
        this.api = api;
        this.callback = futureSpendingCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        GetFutureSpendingActivitiesResponse response = (GetFutureSpendingActivitiesResponse) ((CompositionResponse) object).getResponse();
        this.callback.onAfterRequest();
        this.callback.onFutureSpending(response);
    }
}
