package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderCurrentRateResponse;

/**
 * Success handler for the FX current-rate request. It unwraps the CompositionResponse into a
 * GetFxTraderCurrentRateResponse.
 */
final public class FxCurrentRateResponseHandler extends JsonResponseHandler {
    final FxTraderRateService fxTraderRateService;

    public FxCurrentRateResponseHandler(FxTraderRateService service, FxCurrentRateCallback callback) {
        this.fxTraderRateService = service;
        this.callback = callback;
    }

    final FxCurrentRateCallback callback;

    @Override
    public void handleResponse(Object responseObj) {
        GetFxTraderCurrentRateResponse response = (GetFxTraderCurrentRateResponse) (((CompositionResponse) responseObj).getResponse());
        // onAfterRequest comes before the data, the same order the paired error handler uses.
        callback.onAfterRequest();
        callback.onFxCurrentRate(response);
    }
}
