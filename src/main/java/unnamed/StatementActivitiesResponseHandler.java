package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCardStatementActivitiesResponse;

/**
 * Success path for statement activities. It unwraps the composition response, ends the waiting
 * state, then delivers the activities. A mismatched inner type throws before onAfterRequest.
 */
public final class StatementActivitiesResponseHandler extends JsonResponseHandler {
    final CardTransactionApi api;
    final StatementCallback callback;

    public StatementActivitiesResponseHandler(CardTransactionApi api, StatementCallback statementCallback) {
        super();
        this.api = api;
        this.callback = statementCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        GetCardStatementActivitiesResponse response = (GetCardStatementActivitiesResponse) ((CompositionResponse) object).getResponse();
        this.callback.onAfterRequest();
        this.callback.onStatementActivities(response);
    }
}
