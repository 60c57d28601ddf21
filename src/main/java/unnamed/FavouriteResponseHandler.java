/*
 * Success handler for a FavouriteCallback. It ignores the response body, ends the request state,
 * then signals onFavouritesCleared.
 */
package unnamed;

public final class FavouriteResponseHandler extends JsonResponseHandler {

    final FavouriteTransactionApi api;

    final FavouriteCallback callback;

    public FavouriteResponseHandler(FavouriteTransactionApi api, FavouriteCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object response) {
        callback.onAfterRequest();

        callback.onFavouritesCleared();
    }
}
