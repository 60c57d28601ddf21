package unnamed;

import com.android.volley.VolleyError;

public final class CorporateCreditService$12
        implements ErrorCallback2 {
    final CorporateCreditService service;
    final CorporateCreditService.CorporateCreditDetailCallback callback;

    public CorporateCreditService$12(CorporateCreditService corporateCreditService, CorporateCreditService.CorporateCreditDetailCallback corporateCreditDetailCallback) {
        this.service = corporateCreditService;
        this.callback = corporateCreditDetailCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
