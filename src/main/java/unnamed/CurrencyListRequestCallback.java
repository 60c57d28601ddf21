package unnamed;

import com.dorvevel.networking.model.common.Currency;

import java.util.List;

/**
 * Request listener whose successful result is the currency list (CurrencyRepository's callback;
 * CurrencyListCallback is the onboarding's response callback).
 */
public interface CurrencyListRequestCallback extends RequestListener {
    void onCurrencyList(List<Currency> currencies);
}
