/*
 * Tells a PostAppointmentListener that its appointment was posted, then calls its onAfterRequest.
 * The response body is ignored, and failures use the inherited ResponseCallback handling.
 */
package unnamed;

public final class PostAppointmentCallback extends ResponseCallback {
    final CorporateLoanRepository.PostAppointmentListener listener;

    PostAppointmentCallback(CorporateLoanRepository.PostAppointmentListener postAppointmentListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = postAppointmentListener;
    }

    @Override
    public final void onSuccess(Object object) {
        this.listener.onPostAppointment();
        this.listener.onAfterRequest();
    }
}
