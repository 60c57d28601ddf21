package unnamed;

import com.dorvevel.networking.model.response.investment.GetDepositRateListResponse;

/**
 * Request listener whose successful result is a deposit channel's rates for one currency, written
 * from its caller DepositRateResponseCallback.
 */
public interface DepositRateCallback extends RequestListener {
    void onDepositRatesLoaded(GetDepositRateListResponse response);
}
