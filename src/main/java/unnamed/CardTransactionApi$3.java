/*
 * Success handler that keeps a CardTransactionApi and a PlainCallback2; its handleResponse takes
 * the payload and uses neither field.
 */
package unnamed;

public final class CardTransactionApi$3 extends JsonResponseHandler {
    final CardTransactionApi api;
    final PlainCallback2 callback;

    public CardTransactionApi$3(CardTransactionApi api, PlainCallback2 plainCallback) {
        super();
        this.api = api;
        this.callback = plainCallback;
    }

    @Override
    public final void handleResponse(Object ignoredObject) {
    }
}
