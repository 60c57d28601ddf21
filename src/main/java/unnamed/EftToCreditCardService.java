package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;

/**
 * Holds the API client and session header for credit card EFT calls, both read once at
 * construction.
 */
public final class EftToCreditCardService {
    public ApiService networkManager;
    public final RequestHeader header;

    public EftToCreditCardService() {
        this.networkManager = INGApplication.getInstance().apiClient;
        this.header = INGApplication.getInstance().appSession.requestHeader;
    }
}
