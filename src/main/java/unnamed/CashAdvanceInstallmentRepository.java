/*
 * Sends the installment-count composition request through the application's API client and stamps
 * it with the session's request header. An InstallmentsListener gets onBeforeRequest, then
 * onAfterRequest, then either the count or the VolleyError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCashAdvanceInstallmentItemsResponse;

public final class CashAdvanceInstallmentRepository
{
    public ApiService compositionService;
    public RequestHeader header;
    
    /**
     * Both references are read once here; if the session later replaces its header object, this
     * repository keeps sending the old one.
     */
    public CashAdvanceInstallmentRepository() {
        this.compositionService = INGApplication.getInstance().apiClient;
        this.header = INGApplication.getInstance().appSession.requestHeader;
    }
    
    public final void loadInstallmentCount(final CompositionRequest compositionRequest, final InstallmentsListener listener) {
        // The header is set on the caller's request object itself, so the caller's request is
        // changed before it is sent.
        compositionRequest.setHeader(this.header);
        try {
            listener.onBeforeRequest();
            this.compositionService.send(compositionRequest, new JsonResponseHandler() {
                @Override
                public final void handleResponse(final Object o) {
                    final CompositionResponse compositionResponse = (CompositionResponse)o;
                    listener.onAfterRequest();
                    listener.onInstallmentsLoaded(((GetCashAdvanceInstallmentItemsResponse)compositionResponse.getResponse()).getNumberOfInstallment());
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(final VolleyError volleyError) {
                    listener.onAfterRequest();
                    listener.onResponseError(volleyError);
                }
            });
        }
        catch (Exception ex) {
            ex.getMessage();
            ErrorLogger.logInfo();
            listener.onAfterRequest();
        }
    }
}
