/*
 * Turns the appointment status response into a boolean for an AppointmentListener. On success the
 * result flag is delivered first and onAfterRequest follows. On failure the superclass handling
 * runs, then onAfterRequest, then onStatusFailed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.corporateloan.GetAppointmentStatusResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class AppointmentStatusCallback extends ResponseCallback {
    final CorporateLoanRepository.AppointmentListener listener;

    AppointmentStatusCallback(CorporateLoanRepository.AppointmentListener appointmentListener) {
        // The superclass gets null as its request listener, so both overrides call onAfterRequest
        // on the listener themselves.
        super(null);
        this.listener = appointmentListener;
    }

    @Override
    public final void onSuccess(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse)object;
        // A null response throws here, before the listener hears anything.
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        this.listener.onGetAppointmentStatus(((GetAppointmentStatusResponse)compositionResponse.getResponse()).getResult());
        this.listener.onAfterRequest();
    }

    @Override
    public final void onFail(INGError error) {
        super.onFail(error);
        this.listener.onAfterRequest();
        this.listener.onStatusFailed(error);
    }
}
