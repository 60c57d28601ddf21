/*
 * Relays the outcome of the application-currency call to an
 * OnboardingApi.ApplicationCurrencyListener. On success it unwraps the CompositionResponse
 * envelope and casts the payload; on failure the base class handles the error first.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.eorange.GetApplicationCurrencyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ApplicationCurrencyCallback extends ResponseCallback {

    final OnboardingApi.ApplicationCurrencyListener listener;

    ApplicationCurrencyCallback(OnboardingApi.ApplicationCurrencyListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        CompositionResponse response = (CompositionResponse) data;

        // The payload is cast without a check, so a different response type throws
        // ClassCastException before the listener runs.
        listener.onApplicationCurrencyReceived((GetApplicationCurrencyResponse) response.getResponse());
    }

    @Override
    public void onFail(INGError error) {
        super.onFail(error);

        listener.onApplicationCurrencyFailed();
    }
}
