package unnamed;

import com.android.volley.VolleyError;

public final class FundPriceErrorHandler implements RequestErrorListener {
    final FundPriceFetcher fetcher;
    final FundPriceFetcher.FundPriceListener listener;

    public FundPriceErrorHandler(FundPriceFetcher fundPriceFetcher, FundPriceFetcher.FundPriceListener fundPriceListener) {
        this.fetcher = fundPriceFetcher;
        this.listener = fundPriceListener;
    }

    /**
     * The error is reported first and the request is ended after it, the same order as on the
     * success path.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.listener.onResponseError(volleyError);
        this.listener.onAfterRequest();
    }
}
