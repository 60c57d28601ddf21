package unnamed;

import com.dorvevel.networking.model.response.investment.GetFxTraderExchangeAmountResponse;

/**
 * Callback invoked when the server returns the exchange amount.
 */
public interface FxExchangeAmountCallback extends RequestListener {
    /**
     * Called with the exchange amount response from the server.
     */
    void onFxExchangeAmount(GetFxTraderExchangeAmountResponse response);
}
