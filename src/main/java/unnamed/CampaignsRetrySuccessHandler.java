/*
 * On a campaigns retry reply, ignores the response body, closes the request on the callback and
 * then signals that the retry went through.
 */
package unnamed;

public final class CampaignsRetrySuccessHandler extends JsonResponseHandler {
    final CampaignService service;
    final StatementCampaignsCallback callback;

    public CampaignsRetrySuccessHandler(CampaignService service, StatementCampaignsCallback callback) {
        super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object response) {
        callback.onAfterRequest();
        callback.onCampaignsRetry();
    }
}
