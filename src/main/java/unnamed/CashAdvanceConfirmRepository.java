/*
 * Holds the application's API client and the session's request header, both read once at
 * construction; the confirm and execute handler classes take it as their repository.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;

public final class CashAdvanceConfirmRepository
{
    public ApiService compositionService;
    public RequestHeader header;

    public CashAdvanceConfirmRepository()
    {
        compositionService = INGApplication.getInstance().apiClient;
        header = INGApplication.getInstance().appSession.requestHeader;
    }
}
