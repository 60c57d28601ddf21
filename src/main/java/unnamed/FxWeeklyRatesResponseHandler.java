package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderWeeklyRateListResponse;

/**
 * Success handler for the FX weekly rate-list request. It unwraps the CompositionResponse into the
 * weekly response.
 */
final public class FxWeeklyRatesResponseHandler extends JsonResponseHandler {
    final FxTraderRateService fxTraderRateService;

    public FxWeeklyRatesResponseHandler(FxTraderRateService service, FxWeeklyRateListCallback callback) {
        this.fxTraderRateService = service;
        this.callback = callback;
    }

    final FxWeeklyRateListCallback callback;

    @Override
    public void handleResponse(Object responseObj) {
        GetFxTraderWeeklyRateListResponse response = (GetFxTraderWeeklyRateListResponse) (((CompositionResponse) responseObj).getResponse());
        // onAfterRequest comes before the data, the same order the paired error handler uses.
        callback.onAfterRequest();
        callback.onFxWeeklyRates(response);
    }
}
