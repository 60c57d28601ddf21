/*
 * Success handler for a FavouriteRemoveCallback. It never reads the response body; it ends the
 * request state and then signals onFavouritesEmpty, in that order.
 */
package unnamed;

public final class FavouriteRemoveResponseHandler extends JsonResponseHandler {

    final FavouriteTransactionApi api;

    final FavouriteRemoveCallback callback;

    public FavouriteRemoveResponseHandler(FavouriteTransactionApi api, FavouriteRemoveCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object response) {
        callback.onAfterRequest();
        callback.onFavouritesEmpty();
    }
}
