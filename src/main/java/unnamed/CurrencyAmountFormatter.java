/*
 * Formats an amount as the value with two decimals from AmountFormatter2.formatDecimal, then a
 * space, then the currency's symbol.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.Currency;

public final class CurrencyAmountFormatter implements AmountFormatter {

    private final Currency currency;

    public CurrencyAmountFormatter(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        this.currency = currency;
    }

    @Override
    public String format(float value) {
        StringBuilder sb = new StringBuilder();
        sb.append(AmountFormatter2.formatDecimal(value, 2));
        sb.append(' ');
        String symbol = currency.getSymbol();
        // A null symbol becomes an empty string, so the trailing space stays in the result.
        sb.append(symbol != null ? symbol : "");
        return sb.toString();
    }

}
