package unnamed;

import com.dorvevel.networking.model.response.eft.ConfirmEftToIbanResponse;

/**
 * callbacks for EFT to IBAN operations that a request may need
 * 
 * {@model ConfirmEftToIbanResponse}
 */
public interface EftToIbanConfirmCallback extends RequestListener {

    /**
     * Called with the EFT to IBAN confirmation response.
     */
    void onEftToIbanConfirmed(ConfirmEftToIbanResponse model);

}
