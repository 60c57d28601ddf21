package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.LoginWithUserResponse;

/**
 * Success handler for a user login. It does not call onAfterRequest, and it casts the payload to
 * LoginWithUserResponse before storing the xid.
 */
public final class QrLoginResponseCallback extends ResponseCallback {
    final AuthRepository repository;
    final LoginWithUserCallback callback; // The login callback

    public QrLoginResponseCallback(AuthRepository repository, RequestListener requestCallback, LoginWithUserCallback callback) {
        super(requestCallback);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        CompositionResponse auth = (CompositionResponse) response;
        callback.onLoginSuccess(auth);
        // The xid is stored only after onLoginSuccess returns, so an exception thrown there skips
        // storing it.
        ConfigKey.Companion.storeXid(((LoginWithUserResponse) auth.getResponse()).getXid());
    }
}
