/*
 * Standalone login callback that drives a LoginPresenter's view. It shows and hides the waiting
 * dialog around the request and sends errors to the presenter's handleError2 under the "login" key
 * with NonAdjust tracking. On success it picks the next view screen from the response code.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.LoginBaseResponse;

public final class LoginCallback implements LoginWithUserCallback {
    final LoginPresenter loginPresenter;

    public LoginCallback(LoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    public final void onLoginSuccess(CompositionResponse<? extends LoginBaseResponse> response) {
        String sessionToken = response.getResponse().getSessionToken();
        // Only header code 34188 goes to showNumber; a missing header or code falls to showTitle.
        // Both get the session token, and the body must be non-null because it is read first.
        if (response.getHeader() != null && response.getHeader().getResponseCode() != null
                && response.getHeader().getResponseCode().equals("34188")) {
            loginPresenter.view.showNumber(sessionToken);
        } else  {
            // An Xid that is null or empty leaves the UserSession flag untouched.
            if(response.getResponse().getXid()!=null && !"".equals(response.getResponse().getXid())){
                INGApplication.getInstance();
                UserSession.markXidUpdated();
            }
            loginPresenter.view.showTitle(sessionToken);
        }
    }

    public final void onBeforeRequest() {
        loginPresenter.view.showWaitingDialog();
    }

    public final void onAfterRequest() {
        loginPresenter.view.dismissWaitingDialog();
    }

    public final void onResponseError(Object object) {
        loginPresenter.handleError2(object, "login", AdobeTracker.TrackingType.NonAdjust);
    }
}
