/*
 * On a statement campaigns reply, unwraps the composition response, closes the request on the
 * callback and then delivers the statement campaigns response.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardStatementCampaignsResponse;

public final class StatementCampaignsSuccessHandler extends JsonResponseHandler {
    final CampaignService service;
    final StatementCampaignsCallback callback;

    public StatementCampaignsSuccessHandler(CampaignService service, StatementCampaignsCallback callback) {
        super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object response) {
        // These unchecked casts throw ClassCastException if the reply is not a composition
        // response holding that type.
        CardStatementCampaignsResponse cardResponse = (CardStatementCampaignsResponse)((CompositionResponse)response).getResponse();
        callback.onAfterRequest();
        callback.onStatementCampaigns(cardResponse);
    }
}
