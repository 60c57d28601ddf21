/*
 * Success handler for the recommended-transaction list call. It casts the raw response to a
 * CompositionResponse and ends the request state. It then takes the recommended models from the
 * GetRecommendedTransactionListResponse payload and delivers them to the callback.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.RecommendedTransactionModel;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.GetRecommendedTransactionListResponse;

import java.util.ArrayList;

public final class RecommendedTransactionResponseHandler extends JsonResponseHandler {

    final FavouriteTransactionApi api;

    final RecommendedTransactionCallback callback;

    public RecommendedTransactionResponseHandler(FavouriteTransactionApi api, RecommendedTransactionCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        // onAfterRequest runs before the payload is read, so it has already been called if a null
        // or mistyped payload makes the extraction throw.
        callback.onAfterRequest();
        ArrayList<RecommendedTransactionModel> recommendedTransactionModels = ((GetRecommendedTransactionListResponse) compositionResponse.getResponse()).getRecommendedTransactionModels();

        callback.onRecommendationsLoaded(recommendedTransactionModels);
    }
}
