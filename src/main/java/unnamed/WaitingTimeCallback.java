/*
 * Response callback for the waiting-time call. onSuccess unwraps the CompositionResponse into a
 * GetWaitingTimeResponse for the result listener, or passes null when the response is null. The
 * separate RequestListener goes to the base callback.
 */
package unnamed;

import com.dorvevel.networking.model.request.mobile_ivr.GetWaitingTimeResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class WaitingTimeCallback extends ResponseCallback {

    final AppointmentRequests.WaitingTimeListener listener;

    public WaitingTimeCallback(AppointmentRequests.WaitingTimeListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override public final void onSuccess(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        listener.onWaitingTimeLoaded(compositionResponse != null ? (GetWaitingTimeResponse) compositionResponse.getResponse() : null);
    }
}
