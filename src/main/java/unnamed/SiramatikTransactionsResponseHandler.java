package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.siramatik.SiramatikTransactionsResponse;

/**
 * Success handler for the transaction list request.
 */
public final class SiramatikTransactionsResponseHandler extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.TransactionListCallback callback;

    public SiramatikTransactionsResponseHandler(BankApiClient client, BankApiClient.TransactionListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        // The payload is unwrapped before onAfterRequest, so a payload of another type throws
        // before the request is closed.
        SiramatikTransactionsResponse transactionsResponse = (SiramatikTransactionsResponse
                ) (((CompositionResponse) response).getResponse());
        callback.onAfterRequest();
        callback.onTransactionsLoaded(transactionsResponse.getTransactions());
    }
}
