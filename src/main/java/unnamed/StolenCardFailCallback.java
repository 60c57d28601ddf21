/*
 * Handles the stolen-card execute request from CardRepository. A successful reply is reported by
 * calling onFail, and its content is ignored.
 */
package unnamed;

public final class StolenCardFailCallback extends ResponseCallback {

    final CardConfirmListener callback;

    public StolenCardFailCallback(CardConfirmListener cardConfirmListener, RequestListener requestListener) {
        super(requestListener);
        this.callback = cardConfirmListener;
    }

    @Override
    public final void onSuccess(Object response) {
        this.callback.onFail();
    }
}
