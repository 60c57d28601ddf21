package unnamed;

import com.android.volley.VolleyError;

public final class CorporateCreditDetailErrorHandler
        implements RequestErrorListener {
    final CorporateCreditService service;
    final CorporateCreditService.CorporateCreditDetailCallback callback;

    public CorporateCreditDetailErrorHandler(CorporateCreditService corporateCreditService, CorporateCreditService.CorporateCreditDetailCallback corporateCreditDetailCallback) {
        this.service = corporateCreditService;
        this.callback = corporateCreditDetailCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
