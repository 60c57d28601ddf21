package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.user_operations.GetAccountStatementSpendingMapResponse;

/**
 * The statement presenter's account spending map callback (written from AccountStatementMapFragment).
 * CardStatementListener has no method for the account map, so a result is not passed on; errors go
 * to the presenter's error handling as in the other statement callbacks.
 */
public final class AccountSpendingCallback implements SpendingMapCallback {
    final CardStatementPresenter presenter;

    public AccountSpendingCallback(CardStatementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAccountStatementSpending(GetAccountStatementSpendingMapResponse model) {
    }

    @Override
    public final void onBeforeRequest() {
    }

    @Override
    public final void onAfterRequest() {
    }

    @Override
    public final void onResponseError(Object volleyError) {
        presenter.handleError((VolleyError) volleyError);
    }
}
