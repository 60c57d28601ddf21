package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetFundPurchasePriceResponse;

public final class FundPriceResponseHandler extends JsonResponseHandler {
    final FundPriceFetcher fetcher;
    final FundPriceFetcher.FundPriceListener listener;

    public FundPriceResponseHandler(FundPriceFetcher fundPriceFetcher, FundPriceFetcher.FundPriceListener fundPriceListener) {
        this.fetcher = fundPriceFetcher;
        this.listener = fundPriceListener;
    }

    /**
     * The response must be a CompositionResponse wrapping a GetFundPurchasePriceResponse. Prices
     * are delivered before onAfterRequest, so the listener has the data before the request is
     * marked finished.
     */
    @Override
    public final void handleResponse(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        this.listener.onPricesLoaded(((GetFundPurchasePriceResponse) compositionResponse.getResponse()).getFundPriceList());
        this.listener.onAfterRequest();
    }
}
