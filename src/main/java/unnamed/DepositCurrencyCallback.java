/*
 * Connects the currency list request to DepositRatePresenter. Request start and end show and
 * dismiss the presenter view's waiting dialog, and errors go to handleError. Loaded currencies go
 * to the view, which must be a DepositRateView or the cast throws ClassCastException.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Currency;

import java.util.List;

public final class DepositCurrencyCallback implements CurrencyListView {
	final DepositRatePresenter presenter;

	public DepositCurrencyCallback(DepositRatePresenter depositRatePresenter) {
		this.presenter = depositRatePresenter;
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
	public final void onResponseError(Object error) {
		this.presenter.handleError((VolleyError) error);
	}

	@Override
	public final void showCurrencies(List<Currency> list) {
		((DepositRateView) this.presenter.view).showCurrencies(list);
	}
}
