package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for the installment-cash flow. The waiting state ends before the Volley error is
 * forwarded unchanged.
 */
public final class InstallmentCashExecuteErrorHandler implements RequestErrorListener {
    final CardTransactionApi api;
    final CardTransactionApi.InstallmentCashCallback callback;

    public InstallmentCashExecuteErrorHandler(CardTransactionApi api, CardTransactionApi.InstallmentCashCallback installmentCashCallback) {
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
