package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the FX monthly rate-list request.
 */
final public class FxTraderRateService$7 implements ErrorCallback2 {
    final FxTraderRateService fxTraderRateService;

    public FxTraderRateService$7(FxTraderRateService service, FxMonthlyRateListCallback callback) {
        this.fxTraderRateService = service;
        this.callback = callback;
    }

    final FxMonthlyRateListCallback callback;

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The request phase ends first, then the Volley error is reported.
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
