package unnamed;

import com.dorvevel.networking.model.mbr.RecommendedTransactionModel;

import java.util.ArrayList;

/**
 * Hears the recommended-transaction list call (RecommendedTransactionResponseHandler): the request
 * hooks, then the list as the server sent it.
 */
public interface RecommendedTransactionCallback extends RequestListener {
    void onRecommendationsLoaded(ArrayList<RecommendedTransactionModel> recommendations);
}
