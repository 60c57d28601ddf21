/*
 * Passes appointment times from a successful request to its listener along with the appointment
 * type. The type is captured when the callback is built, because the response does not supply it;
 * onSuccess then adds it to the unwrapped, null-checked and cast payload.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.request.quickpos.PosAppointmentTimeResponse;
import com.dorvevel.networking.model.request.quickpos.PosAppointmentType;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.AppointmentTimesListener] to call for result
 * @property appointmentType [PosAppointmentType] type of the appointment
 */
public final class PosAppointmentTimesCallback extends ResponseCallback<CompositionResponse<PosAppointmentTimeResponse>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ObizzQuickPosService.AppointmentTimesListener listener = this.listener;
        Object result = response.getResponse();
        // Throws if the wrapper holds no inner response, before the listener is reached.
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        // The appointment type comes from the constructor, not the response, so the listener
        // learns which type the times were requested for.
        listener.onAppointmentTimesReceived((PosAppointmentTimeResponse) result, this.appointmentType);
    }

    final ObizzQuickPosService.AppointmentTimesListener listener;

    final PosAppointmentType appointmentType;

    /**
     * Package-private constructor; the request listener goes to the base class, and the other two
     * values are kept for onSuccess.
     */
    PosAppointmentTimesCallback(ObizzQuickPosService.AppointmentTimesListener listener, PosAppointmentType appointmentType, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
        this.appointmentType = appointmentType;
    }
}
