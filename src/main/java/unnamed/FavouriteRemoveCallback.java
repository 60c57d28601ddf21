package unnamed;

/**
 * Hears the favourite delete call (FavouriteRemoveResponseHandler): the request hooks, then the removal.
 */
public interface FavouriteRemoveCallback extends RequestListener {
    void onFavouritesEmpty();
}
