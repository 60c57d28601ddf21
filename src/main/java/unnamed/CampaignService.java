package unnamed;

/**
 * Written from its callers (StatementPostponePresenter, the StatementCampaigns* and CampaignsRetry*
 * handlers): the owner of the statement-campaign request listeners. The campaign list answers go to
 * StatementCampaignsSuccessHandler/ErrorHandler, the execute answers to CampaignsRetrySuccessHandler/ErrorHandler.
 */
public final class CampaignService {
}
