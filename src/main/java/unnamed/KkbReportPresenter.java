/*
 * Relays report callbacks to its listener: a confirmed report response is passed on unchanged, and
 * completion is reported to the listener as the report being closed.
 */
package unnamed;

import com.dorvevel.networking.model.response.kkb.ConfirmKKBReportResponse;

public final class KkbReportPresenter extends BasePresenter implements KkbReportCallback {
    public KkbReportFetcher fetcher;

    KkbReportListener listener;

    public KkbReportPresenter(KkbReportListener kkbReportListener) {
        super(kkbReportListener);
        this.listener = kkbReportListener;
        this.fetcher = new KkbReportFetcher();
    }

    @Override
    public final void onKkbReportConfirmed(ConfirmKKBReportResponse response) {
        this.listener.onKkbReportConfirmed(response);
    }

    @Override
    public final void onComplete() {
        this.listener.onKkbReportClosed();
    }
}
