package unnamed;

import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;

/**
 * callbacks for customer frame contract request operations that a request may
 * need
 * 
 * {@model GetCustomerFrameContractResponse}
 */
public interface CustomerFrameContractCallback extends RequestListener {

    /**
     * Callback for customer frame contract
     * 
     * @param model
     */
    void onCustomerFrameContract(GetCustomerFrameContractResponse model);

}
