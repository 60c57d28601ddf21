/*
 * Fetches the user's role list from the account service and reports the current role to the
 * callback. onBeforeRequest runs before the call is enqueued; the callback is also given to
 * ResponseCallback, and success passes only getCurrentRole on.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetUserRoleListResponse;

final class RoleFetcher {
  final void fetchCurrentRole(final AuthLevelCallback callback) {
    callback.onBeforeRequest();
    NetworkManager.getInstance().accountService.getUserRoleList().enqueue(new ResponseCallback(callback) {
      @Override
      public final void onSuccess(Object response) {
        GetUserRoleListResponse userRoleListRespnose = (GetUserRoleListResponse)((CompositionResponse)response).getResponse();
        callback.onAuthLevel(userRoleListRespnose.getCurrentRole());
      }
    });
  }
}
