package unnamed;

import com.dorvevel.networking.model.response.transaction_limits.GetUserLimitsResponse;
import com.dorvevel.networking.model.response.transaction_limits.UpdateUserLimitsResponse;

/**
 * callbacks for user limits related operations that a request may need
 *
 * It may have following models GetUserLimitsResponse and UpdateUserLimitsResponse
 */
public interface UserLimitsCallback extends RequestListener {

    /**
     *
     * @param model
     *            Data model object
     */
    void onUserLimits(GetUserLimitsResponse model);

    /**
     * Called with the update response. Fetched limits arrive separately through onUserLimits.
     */
    void onUserLimitsUpdated(UpdateUserLimitsResponse model);

}
