package unnamed;

import com.android.volley.VolleyError;

public final class ChequeDetailService$2
        implements ErrorCallback2 {
    final ChequeDetailService service;
    final ChequeDetailService.ChequePortfolioCallback callback;

    public ChequeDetailService$2(ChequeDetailService chequeDetailService, ChequeDetailService.ChequePortfolioCallback chequePortfolioCallback) {
        this.service = chequeDetailService;
        this.callback = chequePortfolioCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
