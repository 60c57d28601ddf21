/*
 * Success handler shared by the make-favourite and remove-recommendation calls. It ignores the
 * response body, ends the request state and then signals onRecommendationsCleared.
 */
package unnamed;

public final class RecommendedRefreshResponseHandler extends JsonResponseHandler {

    final FavouriteTransactionApi api;

    final RecommendedRefreshCallback callback;

    public RecommendedRefreshResponseHandler(FavouriteTransactionApi api, RecommendedRefreshCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object response) {
        callback.onAfterRequest();
        callback.onRecommendationsCleared();
    }
}
