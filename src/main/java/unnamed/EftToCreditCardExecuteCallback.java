package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse;

/**
 * callbacks for EFT to credit card operations that a request may need
 * 
 * {@model CompositionResponse<ExecuteEftToCreditCardResponse>}
 */
public interface EftToCreditCardExecuteCallback extends RequestListener {

    /**
     * The execution result arrives wrapped in a CompositionResponse, unlike the plain confirm
     * response.
     */
    void onEftToCreditCardExecuted(CompositionResponse<ExecuteEftToCreditCardResponse> model);

}
