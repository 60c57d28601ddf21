package unnamed;

import com.android.volley.VolleyError;

/**
 * Written from its callers (StatementPostponePresenter, the StatementCampaigns* and CampaignsRetry*
 * handlers): the owner of the statement-campaign request listeners. The campaign list answers go to
 * StatementCampaignsSuccessHandler/ErrorHandler, the execute answers to CampaignsRetrySuccessHandler/ErrorHandler.
 */
public final class CampaignService {

    public static final class CampaignsSuccessListener extends JsonResponseHandler {
        private final StatementCampaignsSuccessHandler handler;

        public CampaignsSuccessListener(CampaignService service, StatementCampaignsCallback callback) {
            handler = new StatementCampaignsSuccessHandler(service, callback);
        }

        @Override
        public void handleResponse(Object response) {
            handler.handleResponse(response);
        }
    }

    public static final class CampaignsErrorListener implements ErrorCallback2 {
        private final StatementCampaignsErrorHandler handler;

        public CampaignsErrorListener(CampaignService service, StatementCampaignsCallback callback) {
            handler = new StatementCampaignsErrorHandler(service, callback);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            handler.onErrorResponse(error);
        }
    }

    public static final class ExecuteSuccessListener extends JsonResponseHandler {
        private final CampaignsRetrySuccessHandler handler;

        public ExecuteSuccessListener(CampaignService service, StatementCampaignsCallback callback) {
            handler = new CampaignsRetrySuccessHandler(service, callback);
        }

        @Override
        public void handleResponse(Object response) {
            handler.handleResponse(response);
        }
    }

    public static final class ExecuteErrorListener implements ErrorCallback2 {
        private final CampaignsRetryErrorHandler handler;

        public ExecuteErrorListener(CampaignService service, StatementCampaignsCallback callback) {
            handler = new CampaignsRetryErrorHandler(service, callback);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            handler.onErrorResponse(error);
        }
    }
}
