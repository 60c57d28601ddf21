package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the FX current-rate request.
 */
final public class FxTraderRateService$3 implements ErrorCallback2 {
    final FxTraderRateService fxTraderRateService;

    public FxTraderRateService$3(FxTraderRateService service, FxCurrentRateCallback callback) {
        this.fxTraderRateService = service;
        this.callback = callback;
    }

    final FxCurrentRateCallback callback;

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The request phase ends first, then the Volley error is reported.
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
