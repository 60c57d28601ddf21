package unnamed;

/**
 * Hears a favourite update through FavouriteUpdateResponseHandler: the request hooks, then the update.
 */
public interface FavouriteUpdateCallback extends RequestListener {
    void onFavouritesEmpty();
}
