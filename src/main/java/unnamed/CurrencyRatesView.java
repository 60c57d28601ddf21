/*
 * View contract that displays a list of currency rates, extending BaseView.
 */
package unnamed;

import com.dorvevel.networking.model.common.CurrencyRate;

import java.util.List;

public interface CurrencyRatesView extends BaseView {
    void showCurrencyRates(List<CurrencyRate> items);
}
