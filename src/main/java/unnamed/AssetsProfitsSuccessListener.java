/*
 * Unwraps a successful CompositionResponse into a GetAssetsProfitsSpendingMapResponse and passes
 * it to the callback after ending the request cycle.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetAssetsProfitsSpendingMapResponse;

public final class AssetsProfitsSuccessListener extends JsonResponseHandler {
    final CardSpendingMapApi spendingMapApi;

    final AssetsProfitsSpendingCallback callback;

    public AssetsProfitsSuccessListener(CardSpendingMapApi spendingMapApi, AssetsProfitsSpendingCallback callback) {
        super();

        this.spendingMapApi = spendingMapApi;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object compositionResponse) {
        // The cast throws ClassCastException if the payload is not a CompositionResponse holding
        // this response type, and then neither callback method runs.
        GetAssetsProfitsSpendingMapResponse response = (GetAssetsProfitsSpendingMapResponse) ((CompositionResponse) compositionResponse)
                .getResponse();
        callback.onAfterRequest();
        callback.onAssetsProfitsSpending(response);
    }
}
