/*
 * Loads currency rates and hands them to its view, acting itself as the callback for a new
 * CurrencyRateFetcher on each load.
 */
package unnamed;

import com.dorvevel.networking.model.common.CurrencyRate;

import java.util.List;

public final class CurrencyRatePresenter extends BasePresenter implements CurrencyRatesCallback {

    private CurrencyRatesView view;

    public CurrencyRatePresenter(CurrencyRatesView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onCurrencyRates(List<CurrencyRate> currencyRateList) {
        view.showCurrencyRates(currencyRateList);
    }

    public void loadRates() {
        new CurrencyRateFetcher().fetchCurrencyRates(this);
    }

}
