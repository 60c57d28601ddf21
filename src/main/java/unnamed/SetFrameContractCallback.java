package unnamed;

import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;

/**
 * callbacks for set frame contract operations that a request may need
 * 
 * {@model SetCustomerFrameContractResponse}
 */
public interface SetFrameContractCallback extends RequestListener {

    /**
     * Called with the response of setting the customer frame contract.
     */
    void onFrameContractSet(SetCustomerFrameContractResponse model);

}
