/*
 * Supplies FX currencies to a drop-side component. The provider acts as the NetworkServices view,
 * remembers the component and forwards only the loaded currency list; every other callback does
 * nothing.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.CalculateOrangeAccountRatesResponse;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.response.currency.GetCurrencyResponse;

/**
 * Provider for FX currency data
 */
public final class CurrencyDataProvider implements NetworkServices.RatesAndCurrencyView, ComponentDropSide.DataProvider<Currency> {
	/**
	 * Set on each fetch, so if two fetches overlap, both responses go to the most recently passed
	 * component.
	 */
	public ComponentDropSide<Currency> component;

	@Override
	public final void fetchOptions(final ComponentDropSide<Currency> componentDropSide) {
		// Fails fast on null so that onCurrencyLoaded never runs with an unset component.
		if (componentDropSide == null) {
			throw new NullPointerException();
		}
		component = componentDropSide;
		// This provider is passed as the view, so the result comes back through onCurrencyLoaded.
		new NetworkServices().getCurrencyList(this);
	}

	@Override public final void onCurrencyLoaded(final GetCurrencyResponse getCurrencyResponse) {
		component.onFetchOptions(getCurrencyResponse.getCurrencyList());
	}

	@Override public final void onRatesLoaded(CalculateOrangeAccountRatesResponse response) {
		// noop
	}

	@Override public final void onBeforeRequest() {
		// noop
	}

	@Override public final void onAfterRequest() {
		// noop
	}

	@Override public final void onResponseError(final Object errorDetail) {
		// noop
	}
}
