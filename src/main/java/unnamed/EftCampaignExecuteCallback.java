package unnamed;

import com.dorvevel.networking.model.response.eft.ExecuteEftCampaignResponse;

/**
 * callbacks for EFT campaign operations that a request may need
 * 
 * {@model ExecuteEftCampaignResponse}
 */
public interface EftCampaignExecuteCallback extends RequestListener {

    /**
     * Called with the response of an executed EFT campaign.
     */
    void onEftCampaignExecuted(ExecuteEftCampaignResponse model);

}
