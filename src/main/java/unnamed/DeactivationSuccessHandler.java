/*
 * On a successful response, reports removal through the callback's onRemoved; the response is not
 * read, and the request listener goes to the superclass.
 */
package unnamed;

public final class DeactivationSuccessHandler extends ResponseCallback {
    final HceServiceClient.ActivationCallback callback;

    @Override
    public final void onSuccess(Object response) {
        this.callback.onRemoved();
    }

    public DeactivationSuccessHandler(HceServiceClient.ActivationCallback activationCallback, RequestListener requestListener) {
        super(requestListener);
        this.callback = activationCallback;
    }
}
