/*
 * Handles the missing-card execute request from CardRepository. On success it ignores the reply
 * and calls onComplete.
 */
package unnamed;

public final class StolenCardCompleteCallback extends ResponseCallback {

    final CardConfirmListener callback;

    public StolenCardCompleteCallback(CardConfirmListener cardConfirmListener, RequestListener requestListener) {
        super(requestListener);
        this.callback = cardConfirmListener;
    }

    @Override
    public final void onSuccess(Object response) {
        this.callback.onComplete();
    }
}
