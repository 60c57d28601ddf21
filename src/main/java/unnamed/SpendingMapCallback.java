package unnamed;

import com.dorvevel.networking.model.response.user_operations.GetAccountStatementSpendingMapResponse;

/**
 * Callbacks of the account statement spending map request (written from AccountStatementMapFragment).
 */
public interface SpendingMapCallback extends RequestListener {

    void onAccountStatementSpending(GetAccountStatementSpendingMapResponse model);
}
