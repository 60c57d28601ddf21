package unnamed;

import com.android.volley.VolleyError;

public final class MkkCommissionErrorHandler implements RequestErrorListener {
    final MkkCommissionFetcher fetcher;
    final MkkCommissionFetcher.MkkCommissionListener listener;

    public MkkCommissionErrorHandler(MkkCommissionFetcher mkkCommissionFetcher, MkkCommissionFetcher.MkkCommissionListener mkkCommissionListener) {
        this.fetcher = mkkCommissionFetcher;
        this.listener = mkkCommissionListener;
    }

    /**
     * The error is reported before onAfterRequest, which keeps the same deliver-then-finish order
     * as the success handler.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.listener.onResponseError(volleyError);
        this.listener.onAfterRequest();
    }
}
