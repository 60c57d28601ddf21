package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler. onAfterRequest runs before onResponseError, the reverse of the success order.
 */
public final class CardErrorCallback implements RequestErrorListener {
    final CardRequestHelper helper;
    final CardRequestHelper.CardCompleteCallback callback;

    public CardErrorCallback(CardRequestHelper helper, CardRequestHelper.CardCompleteCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
