/*
 * Tells an AppointmentByBranchListener that the branch appointment request succeeded. The response
 * body is ignored, and failures take the inherited ResponseCallback path with the given request
 * listener.
 */
package unnamed;

public final class AppointmentByBranchCallback extends ResponseCallback {
    final CorporateLoanRepository.AppointmentByBranchListener listener;

    public AppointmentByBranchCallback(CorporateLoanRepository.AppointmentByBranchListener appointmentByBranchListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = appointmentByBranchListener;
    }

    @Override
    public final void onSuccess(Object object) {
        this.listener.onAppointmentByBranch();
    }
}
