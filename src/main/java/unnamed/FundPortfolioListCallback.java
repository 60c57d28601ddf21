package unnamed;

import com.dorvevel.networking.model.response.product.GetFundListResponse;

/**
 * Receives the fund list response after the funds request succeeds.
 */
public interface FundPortfolioListCallback extends RequestListener {
    void onFundListLoaded(GetFundListResponse getFundListResponse);
}
