/*
 * Extends BaseView with calls to show recommendations, passed as an ArrayList, and to clear them.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.RecommendedTransactionModel;

import java.util.ArrayList;

public interface RecommendedTransactionView extends BaseView {
    void showRecommendations(ArrayList<RecommendedTransactionModel> recommendations);

    void clearRecommendations();
}
