/*
 * Calls onBeforeRequest, queues a logout through NetworkManager's activation service, and calls
 * onLogoutSuccess when a response arrives. Errors and the end of the request reach the callback
 * only through the ResponseCallback that wraps it.
 */
package unnamed;

import com.dorvevel.networking.model.request.activation.LogoutRequest;

public final class LogoutService {
    public final void logout(final LogoutCallback callback) {
        LogoutRequest logoutRequest = new LogoutRequest(null);
        callback.onBeforeRequest();
        NetworkManager.getInstance().activationService.logout(logoutRequest)
                .enqueue(new ResponseCallback(callback) {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onLogoutSuccess();
                    }
                });
    }
}
