/*
 * Extends BaseView with calls to show favourites as an ArrayList, show one transaction detail,
 * show an empty state, and clear the favourites.
 */
package unnamed;

import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;

import java.util.ArrayList;

public interface FavouriteTransactionView extends BaseView {
    void showFavourites(ArrayList<FavouriteTransactionModel> favourites);

    void showTransactionDetail(TransactionDetail transactionDetail);

    void showEmptyFavourites();

    void clearFavourites();
}
