package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.common.Bank;

import java.util.List;

/**
 * Acts as its own bank list callback. onBanks converts the banks with ListConverter before handing
 * them on.
 */
public final class BankDataProvider2 extends DropsideableDataProvider implements BankListCallback {
    @Override
    public final void fetchOptions() {
        getDataFactory();
        ((BankDataService) Instantiator.createInstance(BankDataService.class)).getBanks((BankListCallback) this);
    }

    @Override
    public final void onBanks(List<Bank> banks) {
        getComponent().onFetchOptions(ListConverter.convert(banks));
    }
}
