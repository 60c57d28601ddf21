package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for the installment-cash flow. It ends the waiting state first, then forwards the
 * Volley error unchanged.
 */
public final class CardTransactionApi$10 implements ErrorCallback2 {
    final CardTransactionApi this$0;
    final CardTransactionApi.InstallmentCashCallback val$callback;

    public CardTransactionApi$10(CardTransactionApi api, CardTransactionApi.InstallmentCashCallback installmentCashCallback) {
        super();
        this.this$0 = api;
        this.val$callback = installmentCashCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.val$callback.onAfterRequest();
        this.val$callback.onResponseError(volleyError);
    }
}
