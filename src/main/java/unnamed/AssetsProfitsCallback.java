/*
 * Routes an assets, profits and spending response to the CardStatementPresenter's view. The before
 * and after hooks are empty, so only the result and error paths reach the screen.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.user_operations.GetAssetsProfitsSpendingMapResponse;

public final class AssetsProfitsCallback implements AssetsProfitsSpendingCallback {
    final CardStatementPresenter presenter;

    public AssetsProfitsCallback(CardStatementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAssetsProfitsSpending(GetAssetsProfitsSpendingMapResponse getAssetsProfitsSpendingMapResponse) {
        presenter.view.onAssetsProfitsLoaded(getAssetsProfitsSpendingMapResponse);
    }

    @Override
    public final void onBeforeRequest() {
        //Nothing to implement
    }

    @Override
    public final void onAfterRequest() {
        //Nothing to implement
    }

    @Override
    public final void onResponseError(Object volleyError) {
        // The error is handled first, and only then is the view told to clear its statement after
        // the failed load.
        presenter.handleError((VolleyError) volleyError);
        presenter.view.onStatementCleared();
    }
}
