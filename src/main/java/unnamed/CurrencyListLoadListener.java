package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Currency;

import java.util.List;

/**
 * Passes currency list request events on to the presenter's view.
 */
public final class CurrencyListLoadListener implements CurrencyListRequestCallback {

    final CurrencyListPresenter presenter;

    public CurrencyListLoadListener(CurrencyListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCurrencyList(List<Currency> currencies) {
        this.presenter.view.showCurrencies(currencies);
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object object) {
        // Errors are cast to VolleyError here, not to INGError. Any other type throws
        // ClassCastException.
        this.presenter.handleError((VolleyError) object);
    }
}
