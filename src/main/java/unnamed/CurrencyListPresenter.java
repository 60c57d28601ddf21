/*
 * Sets up a currency list screen with its view, a fresh CurrencyRepository and a title, and starts
 * no request itself.
 */
package unnamed;

public final class CurrencyListPresenter extends BasePresenter {
    CurrencyView view;
    public CurrencyRepository model;
    public String title;

    public CurrencyListPresenter(CurrencyView currencyView, String title) {
        super(currencyView);
        this.view = currencyView;
        this.model = new CurrencyRepository();
        this.title = title;
    }
}
