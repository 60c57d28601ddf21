package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler. onAfterRequest runs before onResponseError, the reverse of the success order.
 */
public final class CardRequestHelper$2 implements ErrorCallback {
    final CardRequestHelper helper;
    final CardRequestHelper.CardCompleteCallback callback;

    public CardRequestHelper$2(CardRequestHelper helper, CardRequestHelper.CardCompleteCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
