package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;

/**
 * Holds the API client and session header for IBAN EFT calls, both read once at construction.
 */
public final class EftToIbanService {
    public ApiService networkManager;
    public final RequestHeader header;

    public EftToIbanService() {
        this.networkManager = INGApplication.getInstance().apiClient;
        this.header = INGApplication.getInstance().appSession.requestHeader;
    }
}
