package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.siramatik.SiramatikAppointmentDetailResponse;

/**
 * Success handler for the appointment detail request.
 */
public final class AppointmentDetailResponseHandler extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.AppointmentDetailCallback callback;

    public AppointmentDetailResponseHandler(BankApiClient client, BankApiClient.AppointmentDetailCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        // The payload is unwrapped before onAfterRequest, so a payload of another type throws
        // before the request is closed and nothing is delivered.
        SiramatikAppointmentDetailResponse appointmentDetailResponse =
                (SiramatikAppointmentDetailResponse) ((CompositionResponse) response).getResponse();
        callback.onAfterRequest();
        callback.onAppointmentDetailLoaded(appointmentDetailResponse.getAppointmentDetail());
    }
}
