package unnamed;

import com.dorvevel.networking.model.response.investment.ExecuteFxTraderExchangeAmountResponse;

/**
 * Callback for executing an FX exchange. It receives the execution response.
 */
public interface FxExecuteExchangeCallback extends RequestListener {
    /**
     * Called with the execute exchange response.
     *
     * @param response exchange execution response
     */
    void onFxExchangeExecuted(ExecuteFxTraderExchangeAmountResponse response);
}
