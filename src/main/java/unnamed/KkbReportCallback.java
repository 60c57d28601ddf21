package unnamed;

import com.dorvevel.networking.model.response.kkb.ConfirmKKBReportResponse;

/**
 * Callback for the KKB report confirmation.
 */
public interface KkbReportCallback extends RequestListener {
    /**
     * Called without a response.
     */
    void onComplete();

    /**
     * Provides the confirmation response.
     */
    void onKkbReportConfirmed(ConfirmKKBReportResponse response);
}
