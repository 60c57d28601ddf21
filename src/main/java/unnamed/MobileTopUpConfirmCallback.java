package unnamed;

import com.dorvevel.networking.model.response.payment.ConfirmMobileTopUpResponse;

/**
 * Callback interface for confirm mobile top up request.
 */
public interface MobileTopUpConfirmCallback extends RequestListener {

    /**
     * Callback for the confirm mobile top up response.
     * 
     * @param response
     *            Response model
     */
    void onConfirmMobileTopUp(ConfirmMobileTopUpResponse response);

}
