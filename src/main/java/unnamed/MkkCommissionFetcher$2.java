package unnamed;

import com.android.volley.VolleyError;

public final class MkkCommissionFetcher$2 implements ErrorCallback2 {
    final MkkCommissionFetcher fetcher;
    final MkkCommissionFetcher.MkkCommissionListener listener;

    public MkkCommissionFetcher$2(MkkCommissionFetcher mkkCommissionFetcher, MkkCommissionFetcher.MkkCommissionListener mkkCommissionListener) {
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
