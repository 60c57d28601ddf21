/*
 * Turns a Volley error into the AssetsProfitsSpendingCallback sequence: onAfterRequest runs first
 * to end the request cycle, then onResponseError gets the error, so end-of-request work always
 * comes before error handling.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class AssetsProfitsErrorListener implements RequestErrorListener {
    final CardSpendingMapApi spendingMapApi;

    final AssetsProfitsSpendingCallback callback;

    public AssetsProfitsErrorListener(CardSpendingMapApi spendingMapApi, AssetsProfitsSpendingCallback callback) {
        this.spendingMapApi = spendingMapApi;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
