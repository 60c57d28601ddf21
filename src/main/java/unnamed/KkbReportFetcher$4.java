package unnamed;

import com.android.volley.VolleyError;

public final class KkbReportFetcher$4 implements ErrorCallback2 {
    final KkbReportFetcher fetcher;
    final KkbReportCallback callback;

    public KkbReportFetcher$4(KkbReportFetcher kkbReportFetcher, KkbReportCallback kkbReportCallback) {
        this.fetcher = kkbReportFetcher;
        this.callback = kkbReportCallback;
    }

    /**
     * The request is ended before the error is reported, the same order as the completion handler.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
