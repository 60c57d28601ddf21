package unnamed;

/**
 * Success handler that ignores the payload. It only ends the waiting state and then signals
 * onInstallmentCashDone.
 */
public final class InstallmentCashExecuteResponseHandler extends JsonResponseHandler {
    final CardTransactionApi api;
    final CardTransactionApi.InstallmentCashCallback callback;

    public InstallmentCashExecuteResponseHandler(CardTransactionApi api, CardTransactionApi.InstallmentCashCallback installmentCashCallback) {
        super();
        this.api = api;
        this.callback = installmentCashCallback;
    }

    @Override
    public final void handleResponse(Object ignoredObject) {
        this.callback.onAfterRequest();
        this.callback.onInstallmentCashDone();
    }
}
