package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the FX weekly rate-list request.
 */
final public class FxWeeklyRatesErrorHandler implements RequestErrorListener {
    final FxTraderRateService fxTraderRateService;

    public FxWeeklyRatesErrorHandler(FxTraderRateService service, FxWeeklyRateListCallback callback) {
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
