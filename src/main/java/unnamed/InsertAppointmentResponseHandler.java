package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.siramatik.SiramatikInsertAppointmentResponse;

/**
 * Success handler for creating an appointment. Only the appointment code reaches the callback.
 */
public final class InsertAppointmentResponseHandler extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.AppointmentCodeCallback callback;

    public InsertAppointmentResponseHandler(BankApiClient client, BankApiClient.AppointmentCodeCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        // The payload is unwrapped before onAfterRequest, so a payload of another type throws
        // before the request is closed.
        SiramatikInsertAppointmentResponse appointmentResponse =
                (SiramatikInsertAppointmentResponse) ((CompositionResponse) response).getResponse();
        callback.onAfterRequest();
        String appointmentCode = appointmentResponse.getAppointmentCode();
        appointmentResponse.getInfoMessage();
        callback.onAppointmentCodeReceived(appointmentCode);
    }
}
