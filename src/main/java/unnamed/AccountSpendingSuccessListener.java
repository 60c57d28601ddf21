package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetAccountStatementSpendingMapResponse;

/**
 * Success listener for the account statement spending map (written from AccountStatementMapFragment).
 */
public final class AccountSpendingSuccessListener extends JsonResponseHandler {
    final CardSpendingMapApi spendingMapApi;

    final SpendingMapCallback callback;

    public AccountSpendingSuccessListener(CardSpendingMapApi spendingMapApi, SpendingMapCallback callback) {
        this.spendingMapApi = spendingMapApi;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object compositionResponse) {
        GetAccountStatementSpendingMapResponse response = (GetAccountStatementSpendingMapResponse) ((CompositionResponse) compositionResponse).getResponse();
        callback.onAfterRequest();
        callback.onAccountStatementSpending(response);
    }
}
