package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.repo.GetFxTraderAutoHedgeDurationResponse;

public final class FxAutoHedgeDurationResponseCallback extends ResponseCallback {
    final FxTraderRateService fxTraderRateService;

    /**
     * requestCallback goes to ResponseCallback. This class itself calls no onBeforeRequest or
     * onAfterRequest.
     */
    public FxAutoHedgeDurationResponseCallback(FxTraderRateService service, RequestListener requestCallback, FxAutoHedgeDurationCallback callback) {
        super(requestCallback);
        this.fxTraderRateService = service;
        this.callback = callback;
    }

    final FxAutoHedgeDurationCallback callback;

    @Override
    public void onSuccess(Object responseObj) {
        // The payload must be a CompositionResponse that wraps a
        // GetFxTraderAutoHedgeDurationResponse, otherwise the cast fails.
        CompositionResponse response = (CompositionResponse) responseObj;
        callback.onAutoHedgeDuration((GetFxTraderAutoHedgeDurationResponse) response.getResponse());
    }

    @Override
    public void onFail(INGError ingError) {
        callback.onError(ingError);
    }
}
