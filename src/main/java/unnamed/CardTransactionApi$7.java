package unnamed;

/**
 * Success handler that ignores the payload. It only ends the waiting state and then signals
 * onInstallmentCashDone.
 */
public final class CardTransactionApi$7 extends JsonResponseHandler {
    final CardTransactionApi this$0;
    final CardTransactionApi.InstallmentCashCallback val$callback;

    public CardTransactionApi$7(CardTransactionApi api, CardTransactionApi.InstallmentCashCallback installmentCashCallback) {
        super();
        this.this$0 = api;
        this.val$callback = installmentCashCallback;
    }

    @Override
    public final void handleResponse(Object ignoredObject) {
        this.val$callback.onAfterRequest();
        this.val$callback.onInstallmentCashDone();
    }
}
