/*
 * Handles the temporary-close execute request from CardRepository. On success it ignores the reply
 * and calls onComplete.
 */
package unnamed;

public final class MissingCardCompleteCallback extends ResponseCallback {

    final CardConfirmResultCallback callback;

    /**
     * The two arguments are the same listener when CardRepository builds this handler.
     */
    public MissingCardCompleteCallback(CardConfirmResultCallback cardConfirmResultCallback, RequestListener requestListener) {
        super(requestListener);
        this.callback = cardConfirmResultCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        this.callback.onComplete();
    }
}
