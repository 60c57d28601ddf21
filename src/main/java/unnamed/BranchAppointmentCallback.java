/*
 * Turns the result of a branch-appointment call into BranchAppointmentListener events; on success
 * the response data is ignored.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class BranchAppointmentCallback extends ResponseCallback {

    final OnboardingApi.BranchAppointmentListener listener;

    public BranchAppointmentCallback(OnboardingApi.BranchAppointmentListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onFail(INGError error) {
        super.onFail(error);

        // onAfterRequest runs before onStatusFailed, so the failure handler runs after the request
        // has already been marked finished.
        listener.onAfterRequest();
        listener.onStatusFailed(error);
    }

    @Override
    public void onSuccess(Object data) {
        listener.onAppointmentByBranch();
    }
}
