/*
 * Callbacks for loading and updating user limits; onUserLimitsLoaded matches UserLimitsListener's
 * signature, so one implementation can satisfy both.
 */
package unnamed;

import com.dorvevel.networking.model.response.transaction_limits.GetUserLimitsResponse;
import com.dorvevel.networking.model.response.transaction_limits.UpdateUserLimitsResponse;

public interface UserLimitsUpdateListener extends BaseView {

  void onUserLimitsLoaded(GetUserLimitsResponse getUserLimitsResponse);

  void onUserLimitsUpdated(UpdateUserLimitsResponse updateUserLimitsResponse);
}
