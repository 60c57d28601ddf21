/*
 * Delivers the available appointment times to an AppointmentListener, the same listener type that
 * AppointmentStatusCallback serves. Success passes the whole unwrapped payload to onGetTimes and
 * then calls onAfterRequest. Failure reports through onStatusFailed, the same method that status
 * failures use.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.corporateloan.GetAppointmentTimeResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class AppointmentTimesCallback extends ResponseCallback {
    final CorporateLoanRepository.AppointmentListener listener;

    AppointmentTimesCallback(CorporateLoanRepository.AppointmentListener appointmentListener) {
        super(null);
        this.listener = appointmentListener;
    }

    @Override
    public final void onSuccess(Object object) {
        // The cast runs first, so a reply of another type fails with ClassCastException, and a
        // null one is rejected by the check.
        Intrinsics.checkParameterIsNotNull((CompositionResponse)object, "response");
        CorporateLoanRepository.AppointmentListener appointmentListener = this.listener;
        // The parameter is reused to hold the unwrapped payload, and the next check throws if
        // getResponse returned null, so onGetTimes never receives null.
        object = ((CompositionResponse)object).getResponse();
        Intrinsics.checkExpressionValueIsNotNull(object, "response.response");
        appointmentListener.onGetTimes((GetAppointmentTimeResponse)object);
        this.listener.onAfterRequest();
    }

    @Override
    public final void onFail(INGError error) {
        super.onFail(error);
        this.listener.onAfterRequest();
        this.listener.onStatusFailed(error);
    }
}
