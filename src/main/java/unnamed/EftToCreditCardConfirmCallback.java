package unnamed;

import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse;

/**
 * callbacks for EFT to credit card operations that a request may need
 * 
 * {@model ConfirmEftToCreditCardResponse}
 */
public interface EftToCreditCardConfirmCallback extends RequestListener {

    /**
     * Called with the EFT to credit card confirmation response.
     */
    void onEftToCreditCardConfirmed(ConfirmEftToCreditCardResponse model);

}
