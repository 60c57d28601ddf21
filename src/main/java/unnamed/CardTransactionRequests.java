package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;

/**
 * Holds the API client and session request header as they were at construction.
 */
public final class CardTransactionRequests {
    public final RequestHeader requestHeader;
    public ApiService apiService;

    public CardTransactionRequests() {
        final INGApplication app = INGApplication.getInstance();
        apiService = app.apiClient;
        requestHeader = app.appSession.requestHeader;
    }
}
