package unnamed;

import com.dorvevel.networking.model.response.eft.GetEftCampaignControlResponse;

/**
 * callbacks for EFT campaign control operations that a request may
 * need
 *
 * {@model GetEftCampaignControlResponse }
 */
public interface EftCampaignControlCallback extends RequestListener {

    /**
     * Callback for the EFT campaign control response
     * @param model 
     *              EFT campaign control response
     */
    void onEftCampaignControl(GetEftCampaignControlResponse model);

}
