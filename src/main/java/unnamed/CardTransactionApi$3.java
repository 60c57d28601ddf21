package unnamed;

/**
 * Success handler that ignores the payload and calls nothing on the listener, not even
 * onAfterRequest.
 */
public final class CardTransactionApi$3 extends JsonResponseHandler {
    final CardTransactionApi this$0;
    final PlainCallback2 val$callback;

    public CardTransactionApi$3(CardTransactionApi api, PlainCallback2 plainCallback) {
        super();
        this.this$0 = api;
        this.val$callback = plainCallback;
    }

    @Override
    public final void handleResponse(Object ignoredObject) {
    }
}
