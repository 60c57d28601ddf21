/*
 * Converts an amount between two currencies and caches the last pair of currency codes with their
 * rates. updateConversion fetches rates from CurrencyRepository only when the codes differ from
 * the cached ones, and stores them on success. It then passes them to computeAmounts, which shows
 * the two converted figures on the view.
 */
package unnamed;

import android.util.Pair;

import com.android.volley.VolleyError;

public final class CurrencyConverterPresenter extends BasePresenter {
    public CurrencyRepository repository;
    ObjectView view;
    /**
     * The cached codes and rate pairs are set together, and only in onRatesReceived, so a cache
     * hit always finds rates for the same codes.
     */
    Long currencyCode1;
    Long currencyCode2;
    Pair<Double, Double> buyingRates;
    Pair<Double, Double> sellingRates;

    public CurrencyConverterPresenter(ObjectView view) {
        super(view);
        this.view = view;
        this.repository = new CurrencyRepository();
    }

    public final void updateConversion(final int amount, final Long code1, final Long code2) {
        // A null cached code forces a fetch, which also keeps computeAmounts from receiving null
        // rate pairs on the first call.
        if (currencyCode1 == null || currencyCode2 == null || !currencyCode1.equals(code1) || !currencyCode2.equals(code2)) {
            repository.getExchangeRates(code1, code2, new RateCallback() {
                @Override
                public final void onBeforeRequest() {
                    CurrencyConverterPresenter.this.view.showWaitingDialog();
                }

                @Override
                public final void onAfterRequest() {
                    CurrencyConverterPresenter.this.view.dismissWaitingDialog();
                }

                @Override
                public final void onResponseError(Object error) {
                    CurrencyConverterPresenter.this.view.dismissWaitingDialog();
                    CurrencyConverterPresenter.this.handleError((VolleyError) error);
                }

                @Override
                public final void onRatesReceived(Object buying, Object selling) {
                	currencyCode1 = code1;
                	currencyCode2 = code2;
                    Pair receivedBuyingRates = (Pair)buying;
                    Pair receivedSellingRates = (Pair)selling;
                    buyingRates = receivedBuyingRates;
                    sellingRates = receivedSellingRates;
                    computeAmounts(amount, receivedBuyingRates, receivedSellingRates);
                }
            });
        } else {
            computeAmounts(amount, this.buyingRates, this.sellingRates);
        }

    }

    final void computeAmounts(int amount, Pair<Double, Double> buyingRates, Pair<Double, Double> sellingRates) {
        // Each figure is first × amount / second. Example: buying pair (30.0, 1.0) and amount 10
        // give 30.0 × 10 / 1.0 = 300.0.
        double buySell = buyingRates.first.doubleValue() * (double)amount / buyingRates.second.doubleValue();
        double sellBuy = sellingRates.first.doubleValue() * (double)amount / sellingRates.second.doubleValue();
        Pair amounts = new Pair(buySell, sellBuy);
        this.view.showItemDetail(amounts);
    }

    /** The currencies to convert between, all of them (not only the user's accounts'). */
    public final void getAllExchangeRates() {
        // The filter flag is sent as the string "false", and results reach the view through a new
        // CurrencyConverterListCallback.
        repository.getCurrencyList2(new CurrencyConverterListCallback(this), "false");
    }
}
