package unnamed;

import com.android.volley.VolleyError;

public final class ExecuteKkbReportErrorHandler implements RequestErrorListener {
    final KkbReportFetcher fetcher;
    final KkbReportCallback callback;

    public ExecuteKkbReportErrorHandler(KkbReportFetcher kkbReportFetcher, KkbReportCallback kkbReportCallback) {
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
