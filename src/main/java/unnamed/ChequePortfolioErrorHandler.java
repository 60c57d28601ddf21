package unnamed;

import com.android.volley.VolleyError;

public final class ChequePortfolioErrorHandler
        implements RequestErrorListener {
    final ChequeDetailService service;
    final ChequeDetailService.ChequePortfolioCallback callback;

    public ChequePortfolioErrorHandler(ChequeDetailService chequeDetailService, ChequeDetailService.ChequePortfolioCallback chequePortfolioCallback) {
        this.service = chequeDetailService;
        this.callback = chequePortfolioCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
