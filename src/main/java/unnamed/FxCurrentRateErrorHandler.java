package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the FX current-rate request.
 */
final public class FxCurrentRateErrorHandler implements RequestErrorListener {
    final FxTraderRateService fxTraderRateService;

    public FxCurrentRateErrorHandler(FxTraderRateService service, FxCurrentRateCallback callback) {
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
