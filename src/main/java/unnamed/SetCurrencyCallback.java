/*
 * Unwraps the CompositionResponse of a set-currency call and hands the EOrangeSetCurrencyResponse
 * payload to SetCurrencyListener; failures get the inherited ResponseCallback handling.
 */
package unnamed;

import com.dorvevel.networking.model.request.eorange.EOrangeSetCurrencyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class SetCurrencyCallback extends ResponseCallback {

    final OnboardingApi.SetCurrencyListener listener;

    public SetCurrencyCallback(OnboardingApi.SetCurrencyListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        CompositionResponse response = (CompositionResponse) data;

        // The payload is passed whole, unlike CurrencyListCallback, which extracts a single field.
        listener.onSetCurrency((EOrangeSetCurrencyResponse) response.getResponse());
    }
}
