/*
 * Extends BaseView with one call that shows a list of currencies.
 */
package unnamed;

import com.dorvevel.networking.model.common.Currency;

import java.util.List;

public interface CurrencyView extends BaseView {
    void showCurrencies(List<Currency> currencies);
}
