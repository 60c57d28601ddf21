/*
 * Response callback that ignores the response body and calls onReloaded on success. The
 * RequestListener goes to the base callback.
 */
package unnamed;

public final class ReloadCallback extends ResponseCallback {

    final AppointmentRequests.ReloadListener listener;

    public ReloadCallback(AppointmentRequests.ReloadListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override public final void onSuccess(Object response) {
        listener.onReloaded();
    }
}
