/*
 * Unwraps the CompositionResponse of a currency-list call and passes only the list inside its
 * GetCurrencyListResponse to the CurrencyListListener.
 */
package unnamed;

import com.dorvevel.networking.model.request.eorange.GetCurrencyListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class CurrencyListCallback extends ResponseCallback {

    final OnboardingApi.CurrencyListListener listener;

    CurrencyListCallback(OnboardingApi.CurrencyListListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        CompositionResponse response = (CompositionResponse) data;

        // If the payload is null, the getCurrencyList() call throws NullPointerException here,
        // before the listener is reached.
        listener.onReceiveCurrencyList(((GetCurrencyListResponse) response.getResponse()).getCurrencyList());
    }
}
