package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderMonthlyRateListResponse;

/**
 * Success handler for the FX monthly rate-list request. It unwraps the CompositionResponse into
 * the monthly response type.
 */
final public class FxMonthlyRatesResponseHandler extends JsonResponseHandler {
    final FxTraderRateService fxTraderRateService;

    public FxMonthlyRatesResponseHandler(FxTraderRateService service, FxMonthlyRateListCallback callback) {
        this.fxTraderRateService = service;
        this.callback = callback;
    }

    final FxMonthlyRateListCallback callback;

    @Override
    public void handleResponse(Object responseObj) {
        GetFxTraderMonthlyRateListResponse response = (GetFxTraderMonthlyRateListResponse) (((CompositionResponse) responseObj).getResponse());
        // onAfterRequest comes before the data, the same order the paired error handler uses.
        callback.onAfterRequest();
        callback.onFxMonthlyRates(response);
    }
}
