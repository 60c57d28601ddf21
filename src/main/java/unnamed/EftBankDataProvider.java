package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.DropSideable;

import java.util.List;

/**
 * Acts as its own bank list callback. onBanks hands the same list on as DropSideable items.
 */
public final class EftBankDataProvider extends DropsideableDataProvider implements BankListCallback {
    @Override
    public final void fetchOptions() {
        getDataFactory();
        ((BankDataService) Instantiator.createInstance(BankDataService.class)).getBanks((BankListCallback) this);
    }

    @Override
    public final void onBanks(List<Bank> banks) {
        getComponent().onFetchOptions((List<DropSideable>)(List) banks);
    }
}
