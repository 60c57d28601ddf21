package unnamed;

/**
 * On success the response body is ignored and only onRefreshed is signalled.
 */
public final class RefreshCallback extends ResponseCallback {

    final AppointmentRequests.RefreshListener listener;

    public RefreshCallback(AppointmentRequests.RefreshListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override public final void onSuccess(Object response) {
        listener.onRefreshed();
    }
}
