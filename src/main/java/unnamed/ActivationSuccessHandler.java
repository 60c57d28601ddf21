/*
 * On a successful response, tells the activation callback that activation finished; the response
 * is not read, and the request listener goes to the superclass.
 */
package unnamed;

public final class ActivationSuccessHandler extends ResponseCallback {
    final HceServiceClient.ActivationCallback callback;

    @Override
    public final void onSuccess(Object response) {
        this.callback.onActivated();
    }

    public ActivationSuccessHandler(HceServiceClient.ActivationCallback activationCallback, RequestListener requestListener) {
        super(requestListener);
        this.callback = activationCallback;
    }
}
