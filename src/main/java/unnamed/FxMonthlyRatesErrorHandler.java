package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the FX monthly rate-list request.
 */
final public class FxMonthlyRatesErrorHandler implements RequestErrorListener {
    final FxTraderRateService fxTraderRateService;

    public FxMonthlyRatesErrorHandler(FxTraderRateService service, FxMonthlyRateListCallback callback) {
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
