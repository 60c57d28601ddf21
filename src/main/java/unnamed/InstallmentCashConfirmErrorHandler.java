package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for the installment-cash flow. It ends the waiting state first, then forwards the
 * Volley error unchanged.
 */
public final class InstallmentCashConfirmErrorHandler implements RequestErrorListener {
    final CardTransactionApi api;
    final CardTransactionApi.InstallmentCashCallback callback;

    public InstallmentCashConfirmErrorHandler(CardTransactionApi api, CardTransactionApi.InstallmentCashCallback installmentCashCallback) {
        super();
        this.api = api;
        this.callback = installmentCashCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
