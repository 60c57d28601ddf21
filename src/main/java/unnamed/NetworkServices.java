/*
 * Collects the account and application services from the NetworkManager singleton at construction
 * and starts the Orange calculator currency request. The RatesAndCurrencyView interface combines
 * request-listener events with currency and rates results. getCurrencyList passes that one view
 * object both as the data target and as the listener.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.AccountService;
import com.dorvevel.ingmobil.api.service.ApplicationService;
import com.dorvevel.networking.model.common.CalculateOrangeAccountRatesResponse;
import com.dorvevel.networking.model.response.currency.GetCurrencyResponse;

public final class NetworkServices {
    public final AccountService accountService;
    public final ApplicationService applicationService;

    public NetworkServices() {
        NetworkManager locator = NetworkManager.getInstance();
        AccountService service = locator.getAccountService();
        this.accountService = service;
        NetworkManager applicationLocator = NetworkManager.getInstance();
        ApplicationService appService = applicationLocator.getApplicationService();
        this.applicationService = appService;
    }

    /** The currencies the Orange account calculator offers (written from CurrencyDataProvider, its caller). */
    public final void getCurrencyList(RatesAndCurrencyView view) {
        applicationService.getCurrencyListForCalculateOrangeRates().enqueue(new CurrencyCallback(view, view));
    }

    /**
     * RatesCallback delivers onRatesLoaded results to implementers in the same way that
     * CurrencyCallback delivers currencies.
     */
    public interface RatesAndCurrencyView extends RequestListener {
        void onCurrencyLoaded(GetCurrencyResponse response);

        void onRatesLoaded(CalculateOrangeAccountRatesResponse response);
    }
}
