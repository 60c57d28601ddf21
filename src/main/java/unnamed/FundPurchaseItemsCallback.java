package unnamed;

import com.dorvevel.networking.model.fon.FundPurchaseListItem;

import java.util.List;

/**
 * Callback for loading items for fund purchase.
 */
public interface FundPurchaseItemsCallback extends RequestListener {
    /**
     * Called when items are retrieved.
     * 
     * @param items list of purchase items
     */
    void onFundPurchaseItems(List<FundPurchaseListItem> items);
}
