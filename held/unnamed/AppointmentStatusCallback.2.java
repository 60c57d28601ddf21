package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.request.quickpos.PosAppointmentStatusResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.AppointmentStatusListener] [RequestListener] to call for result
 */
public final class AppointmentStatusCallback extends ResponseCallback<CompositionResponse<PosAppointmentStatusResponse>> {

    /**
     * The payload must be non-null; a missing one fails the check before the listener hears of it.
     */
    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ObizzQuickPosService.AppointmentStatusListener listener = this.listener;
        Object result = response.getResponse();
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        listener.onAppointmentStatusReceived((PosAppointmentStatusResponse) result);
    }

    final ObizzQuickPosService.AppointmentStatusListener listener;

    /**
     * The RequestListener is handed to the base class; this class calls only
     * onAppointmentStatusReceived.
     */
    public AppointmentStatusCallback(ObizzQuickPosService.AppointmentStatusListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }
}
