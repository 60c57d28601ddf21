/*
 * Turns the market-type names loaded by OwnAccountTransferService into drop-side options. The
 * provider passes itself as the MarketTypeCallback. When the response arrives, each string is
 * wrapped in a DropSideableString, keeping list order, and the result goes to the component from
 * getComponent.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.common.DropSideableString;
import com.dorvevel.networking.model.request.internal_money_transfer.GetMarketTypeResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class MarketTypeDataProvider extends DropsideableDataProvider implements MarketTypeCallback {
    @Override
    public final void fetchOptions() {
        Instantiator.createInstance(OwnAccountTransferService.class);
        OwnAccountTransferService.loadMarketType((MarketTypeCallback) this);
    }

    @Override
    public final void onMarketTypeLoaded(GetMarketTypeResponse response) {
        List list = null;
        List<String> marketTypeList = response.getMarketTypeList();
        if (marketTypeList != null) {
            Collection<DropSideableString> destination = new ArrayList<>(marketTypeList.size());
            for (String it : marketTypeList) {
                destination.add(new DropSideableString(it));
            }
            list = (List) destination;
        }
        // A null marketTypeList gives an empty list, so the component is still called, just with
        // no options.
        if (list == null) {
            list = Collections.EMPTY_LIST;
        }
        getComponent().onFetchOptions(list);
    }
}
