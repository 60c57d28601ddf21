package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for the installment-cash flow. The waiting state ends before the Volley error is
 * forwarded unchanged.
 */
public final class CardTransactionApi$8 implements ErrorCallback2 {
    final CardTransactionApi this$0;
    final CardTransactionApi.InstallmentCashCallback val$callback;

    public CardTransactionApi$8(CardTransactionApi api, CardTransactionApi.InstallmentCashCallback installmentCashCallback) {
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
