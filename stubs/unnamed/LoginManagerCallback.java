/*
 * Stand-in for the social sign-in SDK's login result handler: a login screen's result reaches
 * the registered callback as success (RESULT_OK with the current token), cancel, or error.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class LoginManagerCallback implements CallbackManagerImpl.Callback {
    final LoginManager loginManager;
    final FacebookCallback<LoginResult> callback;

    /** The login manager's own result handler, which has no app callback to tell. */
    public LoginManagerCallback(LoginManager loginManager) {
        this(loginManager, null);
    }

    public LoginManagerCallback(LoginManager loginManager, FacebookCallback<LoginResult> callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int resultCode, Intent data) {
        if (callback == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_OK && AccessToken.getCurrentAccessToken() != null) {
            callback.onSuccess();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError();
        }
        return true;
    }
}
