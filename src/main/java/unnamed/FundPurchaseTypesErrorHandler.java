package unnamed;

import com.android.volley.VolleyError;

public final class FundPurchaseTypesErrorHandler implements RequestErrorListener {
    final FundPurchaseTypeFetcher fetcher;
    final FundPurchaseTypesCallback callback;

    public FundPurchaseTypesErrorHandler(FundPurchaseTypeFetcher fundPurchaseTypeFetcher,
            FundPurchaseTypesCallback fundPurchaseTypesCallback) {
        this.fetcher = fundPurchaseTypeFetcher;
        this.callback = fundPurchaseTypesCallback;
    }

    /**
     * The error is reported before onAfterRequest, the same order as on the success path, so the
     * callback can rely on that order either way.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onResponseError(volleyError);
        this.callback.onAfterRequest();
    }
}
