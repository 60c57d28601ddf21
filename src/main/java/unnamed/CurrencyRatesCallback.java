/*
 * Delivers loaded currency rates, besides the RequestListener callbacks.
 */
package unnamed;

import com.dorvevel.networking.model.common.CurrencyRate;

import java.util.List;

public interface CurrencyRatesCallback extends RequestListener {
    void onCurrencyRates(List<CurrencyRate> rates);
}
