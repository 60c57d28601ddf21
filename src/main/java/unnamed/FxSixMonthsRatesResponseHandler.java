package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderSixMonthsRateListResponse;

/**
 * Success handler for the FX six-month rate-list request. It unwraps the CompositionResponse into
 * the six-month response.
 */
final public class FxSixMonthsRatesResponseHandler extends JsonResponseHandler {
    final FxTraderRateService fxTraderRateService;

    public FxSixMonthsRatesResponseHandler(FxTraderRateService service, FxSixMonthsRateListCallback callback) {
        this.fxTraderRateService = service;
        this.callback = callback;
    }

    final FxSixMonthsRateListCallback callback;

    @Override
    public void handleResponse(Object responseObj) {
        GetFxTraderSixMonthsRateListResponse response = (GetFxTraderSixMonthsRateListResponse) (((CompositionResponse) responseObj).getResponse());
        // onAfterRequest comes before the data, the same order the paired error handler uses.
        callback.onAfterRequest();
        callback.onFxSixMonthsRates(response);
    }
}
