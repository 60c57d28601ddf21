package unnamed;

import com.dorvevel.networking.model.response.eft.ConfirmEftToAccountResponse;

/**
 * callbacks for EFT to account operations that a request may need
 * 
 * {@model ConfirmEftToAccountResponse}
 */
public interface EftToAccountConfirmCallback extends RequestListener {

    /**
     * Called with the EFT to account confirmation response.
     */
    void onEftToAccountConfirmed(ConfirmEftToAccountResponse model);

}
