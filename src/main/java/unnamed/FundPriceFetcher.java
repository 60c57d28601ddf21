/*
 * Holds only the listener interface through which a loaded fund price list is delivered.
 */
package unnamed;

import com.dorvevel.networking.model.fon.FundPriceListItem;

import java.util.List;

public final class FundPriceFetcher {
    public interface FundPriceListener extends RequestListener {
        void onPricesLoaded(List<FundPriceListItem> list);
    }
}
