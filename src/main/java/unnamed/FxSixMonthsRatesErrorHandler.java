package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the FX six-month rate-list request.
 */
final public class FxSixMonthsRatesErrorHandler implements RequestErrorListener {
    final FxTraderRateService fxTraderRateService;

    public FxSixMonthsRatesErrorHandler(FxTraderRateService service, FxSixMonthsRateListCallback callback) {
        this.fxTraderRateService = service;
        this.callback = callback;
    }

    final FxSixMonthsRateListCallback callback;

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The request phase ends first, then the Volley error is reported.
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
