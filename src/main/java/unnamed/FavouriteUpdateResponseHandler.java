/*
 * Success handler for a FavouriteUpdateCallback. It ignores the response body and, after
 * onAfterRequest, signals onFavouritesEmpty, the same event FavouriteRemoveResponseHandler sends.
 */
package unnamed;

public final class FavouriteUpdateResponseHandler extends JsonResponseHandler {

    final FavouriteTransactionApi api;

    final FavouriteUpdateCallback callback;

    public FavouriteUpdateResponseHandler(FavouriteTransactionApi api, FavouriteUpdateCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object response) {
        callback.onAfterRequest();
        callback.onFavouritesEmpty();
    }
}
