package unnamed;

import com.dorvevel.networking.model.response.investment.GetFxTraderWeeklyRateListResponse;

/**
 * Callback invoked when weekly FX rates are retrieved.
 */
public interface FxWeeklyRateListCallback extends RequestListener {
    /**
     * Handles the weekly FX rate list.
     *
     * @param response response containing weekly FX rates
     */
    void onFxWeeklyRates(GetFxTraderWeeklyRateListResponse response);
}
