package unnamed;

import com.android.volley.VolleyError;

public final class ConfirmKkbReportErrorHandler implements RequestErrorListener {
    final KkbReportFetcher fetcher;
    final KkbReportCallback callback;

    public ConfirmKkbReportErrorHandler(KkbReportFetcher kkbReportFetcher, KkbReportCallback kkbReportCallback) {
        this.fetcher = kkbReportFetcher;
        this.callback = kkbReportCallback;
    }

    /**
     * The request is ended before the error is reported, matching the confirm handler's order.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
