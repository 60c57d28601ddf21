package unnamed;

import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;

import java.util.ArrayList;

/**
 * Hears the favourite-transaction list call (FavouriteTransactionApi.fetchFavouriteTransactions).
 */
public interface FavouriteListCallback extends RequestListener {
    void onFavouritesLoaded(ArrayList<FavouriteTransactionModel> transactions);
}
