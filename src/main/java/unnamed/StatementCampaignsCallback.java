/*
 * Adds to RequestListener a call that receives statement campaigns and a no-argument hook for
 * retrying them.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.CardStatementCampaignsResponse;

public interface StatementCampaignsCallback extends RequestListener {

    void onStatementCampaigns(CardStatementCampaignsResponse cardStatementCampaignsResponse);

    void onCampaignsRetry();
}
