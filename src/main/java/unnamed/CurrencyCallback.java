/*
 * Success callback for the currency list request. It unwraps the CompositionResponse and passes
 * the GetCurrencyResponse to the view's onCurrencyLoaded, while the request listener goes to the
 * base separately from the view.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.currency.GetCurrencyResponse;

public final class CurrencyCallback extends ResponseCallback {
    final NetworkServices.RatesAndCurrencyView view;

    public CurrencyCallback(NetworkServices.RatesAndCurrencyView view, RequestListener requestListener) {
        super(requestListener);
        this.view = view;
    }

    @Override
    public final void onSuccess(Object result) {
        CompositionResponse response = (CompositionResponse) result;
        NetworkServices.RatesAndCurrencyView ratesAndCurrencyView = view;
        Object innerResponse = response.getResponse();
        ratesAndCurrencyView.onCurrencyLoaded((GetCurrencyResponse) innerResponse);
    }
}
