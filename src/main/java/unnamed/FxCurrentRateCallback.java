package unnamed;

import com.dorvevel.networking.model.response.investment.GetFxTraderCurrentRateResponse;

/**
 * Callback interface for FX current rate responses.
 */
public interface FxCurrentRateCallback extends RequestListener {
    /**
     * Called with the current FX rates.
     *
     * @param response FX current rate response.
     */
    void onFxCurrentRate(GetFxTraderCurrentRateResponse response);
}
