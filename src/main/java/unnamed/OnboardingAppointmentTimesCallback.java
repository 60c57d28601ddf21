/*
 * Delivers the appointment-times result to AppointmentTimesListener. It calls onAfterRequest after
 * onGetTimes on success, but before onStatusFailed on failure.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.eorange.GetAppointmentTimeResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class OnboardingAppointmentTimesCallback extends ResponseCallback {

    final OnboardingApi.AppointmentTimesListener listener;

    // No request listener is passed; this callback ends the request itself
    OnboardingAppointmentTimesCallback(OnboardingApi.AppointmentTimesListener listener) {
        super(null);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        CompositionResponse response = (CompositionResponse) data;

        listener.onGetTimes((GetAppointmentTimeResponse) response.getResponse());
        listener.onAfterRequest();
    }

    @Override
    public void onFail(INGError error) {
        // The base class's failure handling runs first, with a null request listener, before this
        // callback notifies its own listener.
        super.onFail(error);
        listener.onAfterRequest();
        listener.onStatusFailed(error);
    }
}
