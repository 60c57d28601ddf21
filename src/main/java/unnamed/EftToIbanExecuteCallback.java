package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;

/**
 * callbacks for EFT to IBAN operations that a request may need
 * 
 * {@model CompositionResponse<ExecuteEftToIbanResponse>}
 */
public interface EftToIbanExecuteCallback extends RequestListener {

    /**
     * The result arrives wrapped in a CompositionResponse, unlike the plain confirmation response.
     */
    void onEftToIbanExecuted(CompositionResponse<ExecuteEftToIbanResponse> model);

}
