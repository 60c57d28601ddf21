/*
 * Success callback for the Orange account rates request. It unwraps the CompositionResponse and
 * hands the CalculateOrangeAccountRatesResponse to the view's onRatesLoaded, while the separate
 * request listener goes to the ResponseCallback base.
 */
package unnamed;

import com.dorvevel.networking.model.common.CalculateOrangeAccountRatesResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class RatesCallback extends ResponseCallback {
    final NetworkServices.RatesAndCurrencyView view;

    public RatesCallback(NetworkServices.RatesAndCurrencyView view, RequestListener requestListener) {
        super(requestListener);
        this.view = view;
    }

    @Override
    public final void onSuccess(Object result) {
        CompositionResponse response = (CompositionResponse) result;
        NetworkServices.RatesAndCurrencyView ratesAndCurrencyView = view;
        Object innerResponse = response.getResponse();
        ratesAndCurrencyView.onRatesLoaded((CalculateOrangeAccountRatesResponse) innerResponse);
    }
}
