/*
 * Bridges currency list request events to a CurrencyConverterPresenter. Before and after a request
 * it toggles the waiting dialog, Volley errors go to the presenter's handleError, and the received
 * list goes to the view's showItem.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Currency;

import java.util.List;

public final class CurrencyConverterListCallback implements CurrencyListRequestCallback {
    final CurrencyConverterPresenter presenter;

    public CurrencyConverterListCallback(CurrencyConverterPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onBeforeRequest() {
        this.presenter.view.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        this.presenter.view.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object error) {
        // Casts to VolleyError, so the repository must report errors of that type.
        this.presenter.handleError((VolleyError) error);
    }

    @Override
    public void onCurrencyList(List<Currency> currencyList) {
        this.presenter.view.showItem(currencyList);
    }
}
