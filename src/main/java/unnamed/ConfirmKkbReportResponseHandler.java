package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.kkb.ConfirmKKBReportResponse;

public final class ConfirmKkbReportResponseHandler extends JsonResponseHandler {
    final KkbReportFetcher fetcher;
    final KkbReportCallback callback;

    public ConfirmKkbReportResponseHandler(KkbReportFetcher kkbReportFetcher, KkbReportCallback kkbReportCallback) {
        this.fetcher = kkbReportFetcher;
        this.callback = kkbReportCallback;
    }

    /**
     * The request is ended before onKkbReportConfirmed receives the response. The wrapped response
     * must be a ConfirmKKBReportResponse or the cast fails.
     */
    @Override
    public final void handleResponse(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        this.callback.onAfterRequest();
        this.callback.onKkbReportConfirmed((ConfirmKKBReportResponse) compositionResponse.getResponse());
    }
}
