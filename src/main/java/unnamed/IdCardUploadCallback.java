/*
 * Callback for the identity card upload: it hands the request listener to ResponseCallback, keeps
 * the card listener, and does nothing on success.
 */
package unnamed;

public final class IdCardUploadCallback extends ResponseCallback {
    final MissingAbroadUpdater.IdCardListener listener;

    IdCardUploadCallback(MissingAbroadUpdater.IdCardListener idCardListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = idCardListener;
    }

    @Override
    public void onSuccess(Object response) {
    }
}
