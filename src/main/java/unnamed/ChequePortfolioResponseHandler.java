package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.cheque.GetChequeListResponse;

/**
 * Success handler for the cheque portfolio request. The response must wrap a
 * GetChequeListResponse, and the list goes to the callback before onAfterRequest.
 */
public final class ChequePortfolioResponseHandler
        extends JsonResponseHandler {
    final ChequeDetailService service;
    final ChequeDetailService.ChequePortfolioCallback callback;

    public ChequePortfolioResponseHandler(ChequeDetailService chequeDetailService, ChequeDetailService.ChequePortfolioCallback chequePortfolioCallback) {
        this.service = chequeDetailService;
        this.callback = chequePortfolioCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse response = (CompositionResponse) object;
        this.callback.onPortfoliosLoaded(((GetChequeListResponse) response.getResponse()).getChequePortfolioList());
        this.callback.onAfterRequest();
    }
}
