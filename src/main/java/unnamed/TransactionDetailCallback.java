package unnamed;

import com.dorvevel.networking.model.common.TransactionDetail;

/**
 * Hears the favourite-transaction detail call (FavouriteTransactionApi.fetchFavouriteTransactionDetail).
 */
public interface TransactionDetailCallback extends RequestListener {
    void onTransactionDetailReceived(TransactionDetail detail);
}
