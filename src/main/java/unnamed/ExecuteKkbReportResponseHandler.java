package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class ExecuteKkbReportResponseHandler extends JsonResponseHandler {
    final KkbReportFetcher fetcher;
    final KkbReportCallback callback;

    public ExecuteKkbReportResponseHandler(KkbReportFetcher kkbReportFetcher, KkbReportCallback kkbReportCallback) {
        this.fetcher = kkbReportFetcher;
        this.callback = kkbReportCallback;
    }

    /**
     * No payload reaches the callback here. onAfterRequest runs first, then onComplete signals the
     * end of the operation.
     */
    @Override
    public final void handleResponse(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        this.callback.onAfterRequest();
        compositionResponse.getResponse();
        this.callback.onComplete();
    }
}
