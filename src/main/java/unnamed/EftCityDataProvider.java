/*
 * Fills a dropdown with the cities for the bank stored under "tag_bank" in the component scope.
 * The service answers through onCities, which passes the list to the component.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.DropSideable;

import java.io.Serializable;
import java.util.List;

public final class EftCityDataProvider extends DropsideableDataProvider implements CityListCallback, Serializable {
    @Override
    public void fetchOptions() {
        getDataFactory();
        BankDataService bankDataService = (BankDataService) Instantiator.createInstance(BankDataService.class);

        Bank bank = (Bank) getComponent().getComponentScope().getValue("tag_bank");
        // Without a chosen bank nothing is requested, so onCities is not called and the options
        // stay as they were.
        if (bank == null) return;
        bankDataService.getCities(bank, this);
    }

    @Override
    public void onCities(List<City> cities) {
        // The unchecked raw cast passes the same city list on as DropSideable options.
        getComponent().onFetchOptions((List<DropSideable>)(List) cities);
    }
}
