package unnamed;

import com.dorvevel.networking.model.response.investment.GetFxTraderMonthlyRateListResponse;

/**
 * Callback invoked when the server returns monthly FX rates.
 */
public interface FxMonthlyRateListCallback extends RequestListener {
    /**
     * Provides the monthly FX rate list.
     *
     * @param response monthly FX rates
     */
    void onFxMonthlyRates(GetFxTraderMonthlyRateListResponse response);
}
