package unnamed;

import com.dorvevel.networking.model.response.user_operations.GetAssetsProfitsSpendingMapResponse;

/**
 * Callbacks for Assets Profits statement spendings related operations that a
 * request may need
 * 
 * {@model GetAssetsProfitsSpendingMapResponse}
 */
public interface AssetsProfitsSpendingCallback extends RequestListener {

    /**
     * Called with the map response for assets, profits and spending statement data.
     */
    void onAssetsProfitsSpending(GetAssetsProfitsSpendingMapResponse model);

}
