package unnamed;

/**
 * Request listener whose successful result is an exchange rate pair (buying and selling, each a
 * Pair of the two currencies' rates), written from CurrencyRepository and its caller.
 */
public interface RateCallback extends RequestListener {
    void onRatesReceived(Object buyingRates, Object sellingRates);
}
