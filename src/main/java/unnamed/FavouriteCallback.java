package unnamed;

/**
 * Hears the call that makes a finished transaction a favourite (FavouriteResponseHandler): the request hooks, then the favourite's success.
 */
public interface FavouriteCallback extends RequestListener {
    void onFavouritesCleared();
}
