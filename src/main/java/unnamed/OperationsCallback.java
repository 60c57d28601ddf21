/*
 * Response callback for the IVR operations call. onSuccess unwraps the CompositionResponse into a
 * GetIVROperationsResponse for the result listener, or passes null when the response is null. The
 * separate RequestListener goes to the base callback.
 */
package unnamed;

import com.dorvevel.networking.model.request.mobile_ivr.GetIVROperationsResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class OperationsCallback extends ResponseCallback {

    final AppointmentRequests.IvrOperationsListener listener;

    public OperationsCallback(AppointmentRequests.IvrOperationsListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override public final void onSuccess(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        listener.onIvrOperationsLoaded(compositionResponse != null ? (GetIVROperationsResponse) compositionResponse.getResponse() : null);
    }
}
