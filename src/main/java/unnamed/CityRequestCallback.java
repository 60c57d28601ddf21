package unnamed;

/**
 * The request callback of the older EFT screen's city list: the screen's waiting dialog while it
 * loads (missing class, written from EftActivity.loadBankCities).
 */
public final class CityRequestCallback implements RequestListener {
    final BankCityLoader loader;

    public CityRequestCallback(BankCityLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onBeforeRequest() {
        BankCityLoader.before(loader);
    }

    @Override
    public void onAfterRequest() {
        BankCityLoader.after(loader);
    }

    @Override
    public void onResponseError(Object error) {
        if (loader.callback instanceof RequestListener) ((RequestListener) loader.callback).onResponseError(error);
    }
}
