package unnamed;

import com.dorvevel.networking.model.response.payment.ExecuteMobileTopUpResponse;

/**
 * Callback interface for execute mobile top up request.
 */
public interface MobileTopUpExecuteCallback extends RequestListener {

    /**
     * Callback for the execute mobile top up response.
     * 
     * @param response
     *            Response model
     */
    void onExecuteMobileTopUp(ExecuteMobileTopUpResponse response);

}
