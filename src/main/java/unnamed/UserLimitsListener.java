/*
 * Delivers the user limits response to a view once it is loaded.
 */
package unnamed;

import com.dorvevel.networking.model.response.transaction_limits.GetUserLimitsResponse;

public interface UserLimitsListener extends BaseView {

  void onUserLimitsLoaded(GetUserLimitsResponse getUserLimitsResponse);
}
