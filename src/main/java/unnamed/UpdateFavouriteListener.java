package unnamed;

/**
 * Hears the favourite-transaction update call (FavouriteTransactionApi.updateFavouriteTransaction).
 */
public interface UpdateFavouriteListener extends RequestListener {
    void onUpdateFavourite();
}
