/*
 * On a campaigns retry failure, calls the callback's after-request step and then passes it the
 * Volley error, in that order.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class CampaignsRetryErrorHandler implements RequestErrorListener {
    final CampaignService service;
    final StatementCampaignsCallback callback;

    public CampaignsRetryErrorHandler(CampaignService service, StatementCampaignsCallback callback) {
        super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        callback.onAfterRequest();
        callback.onResponseError(volleyError);
    }
}
