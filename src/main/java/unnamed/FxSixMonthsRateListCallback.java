package unnamed;

import com.dorvevel.networking.model.response.investment.GetFxTraderSixMonthsRateListResponse;

/**
 * Callback invoked when six-month FX rates are retrieved.
 */
public interface FxSixMonthsRateListCallback extends RequestListener {
    /**
     * Handles the six-month FX rate list.
     *
     * @param response response containing six-month FX rates
     */
    void onFxSixMonthsRates(GetFxTraderSixMonthsRateListResponse response);
}
