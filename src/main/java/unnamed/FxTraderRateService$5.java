package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the FX weekly rate-list request.
 */
final public class FxTraderRateService$5 implements ErrorCallback2 {
    final FxTraderRateService fxTraderRateService;

    public FxTraderRateService$5(FxTraderRateService service, FxWeeklyRateListCallback callback) {
        this.fxTraderRateService = service;
        this.callback = callback;
    }

    final FxWeeklyRateListCallback callback;

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The request phase ends first, then the Volley error is reported.
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
