package unnamed;

/**
 * Success handler that ignores the payload. It only ends the waiting state and then signals
 * onInstallmentCashDone.
 */
public final class CardTransactionApi$7 extends JsonResponseHandler {
    final CardTransactionApi api;
    final CardTransactionApi.InstallmentCashCallback callback;

    public CardTransactionApi$7(CardTransactionApi api, CardTransactionApi.InstallmentCashCallback installmentCashCallback) {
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
