/*
 * Receives a loaded list of currencies to display, besides the RequestListener callbacks.
 */
package unnamed;

import com.dorvevel.networking.model.common.Currency;

import java.util.List;

public interface CurrencyListView extends RequestListener {

    void showCurrencies(List<Currency> currencies);

}
