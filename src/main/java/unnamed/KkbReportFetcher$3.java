package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class KkbReportFetcher$3 extends JsonResponseHandler {
    final KkbReportFetcher fetcher;
    final KkbReportCallback callback;

    public KkbReportFetcher$3(KkbReportFetcher kkbReportFetcher, KkbReportCallback kkbReportCallback) {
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
