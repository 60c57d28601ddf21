/*
 * Error listener that passes each VolleyError unchanged to the PlainCallback2 it was built with.
 * The stored CardTransactionApi is not read here.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class CardTransactionApi$4 implements RequestErrorListener {
    final CardTransactionApi api;
    final PlainCallback2 callback;

    public CardTransactionApi$4(CardTransactionApi api, PlainCallback2 plainCallback) {
        super();
        this.api = api;
        this.callback = plainCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onResponseError(volleyError);
    }
}
