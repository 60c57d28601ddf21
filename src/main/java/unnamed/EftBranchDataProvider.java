/*
 * Fills a dropdown with EFT branches for the bank and city already chosen in the form's component
 * scope. fetchOptions starts the request with this object as the callback, and onEftBranches
 * passes the result back to the component.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.DropSideable;
import com.dorvevel.networking.model.common.EFTBranch;

import java.io.Serializable;
import java.util.List;

public final class EftBranchDataProvider extends DropsideableDataProvider implements EftBranchListCallback, Serializable {
    @Override
    public void fetchOptions() {
        getDataFactory();
        BankDataService bankDataService = (BankDataService) Instantiator.createInstance(BankDataService.class);
        Bank bank = (Bank)getComponent().getComponentScope().getValue("tag_bank");
        City city = (City)getComponent().getComponentScope().getValue("tag_city");
        // Both selections are needed. If either is null, no request is made and the component
        // never receives new options.
        if( bank != null && city != null )
            bankDataService.getEftBranches(bank, city, (EftBranchListCallback)this);
    }

    @Override
    public void onEftBranches(List<EFTBranch> data) {
        // The cast through a raw List passes the same list on as DropSideable items, and nothing
        // is checked at runtime.
        getComponent().onFetchOptions((List<DropSideable>)(List)data);
    }
}
