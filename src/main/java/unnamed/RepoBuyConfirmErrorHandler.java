package unnamed;

import com.android.volley.VolleyError;

public final class RepoBuyConfirmErrorHandler implements RequestErrorListener {
    final RepoBuyConfirmFetcher fetcher;
    final RepoBuyConfirmFetcher.RepoBuyConfirmListener listener;

    public RepoBuyConfirmErrorHandler(RepoBuyConfirmFetcher repoBuyConfirmFetcher,
            RepoBuyConfirmFetcher.RepoBuyConfirmListener repoBuyConfirmListener) {
        this.fetcher = repoBuyConfirmFetcher;
        this.listener = repoBuyConfirmListener;
    }

    /**
     * The request is ended before the error is reported, the same finish-then-deliver order as the
     * success handler.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }
}
