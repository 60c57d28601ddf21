/*
 * Stand-in for the contactless-payment SDK's currency table: the ISO 4217 letter code for a
 * numeric currency code (949 gives "TRY"), null for an unknown code.
 */
package unnamed;

import java.util.Currency;

public final class CurrencyCodes {
    private CurrencyCodes() {
    }

    public static String getCurrencyCode(short numericCode) {
        for (Currency currency : Currency.getAvailableCurrencies()) {
            if (currency.getNumericCode() == numericCode) {
                return currency.getCurrencyCode();
            }
        }
        return null;
    }
}
