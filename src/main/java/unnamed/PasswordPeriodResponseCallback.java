/*
 * Adapts the generic ResponseCallback to PasswordPeriodRequestCallback. The success payload is
 * cast to CompositionResponse, and its body is cast to GetPasswordPeriodResponse and passed to
 * onPasswordPeriodLoaded.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.GetPasswordPeriodResponse;

public final class PasswordPeriodResponseCallback extends ResponseCallback {
    final PasswordPeriodManager manager;
    final PasswordPeriodRequestCallback callback;

    public PasswordPeriodResponseCallback(PasswordPeriodManager manager, RequestListener requestListener, PasswordPeriodRequestCallback callback) {
        super(requestListener);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        // These are raw-type casts, so a payload of another type fails here at runtime.
        CompositionResponse response = (CompositionResponse) o;
        callback.onPasswordPeriodLoaded((GetPasswordPeriodResponse) response.getResponse());
    }
}
