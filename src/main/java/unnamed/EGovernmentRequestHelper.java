package unnamed;

import retrofit2.Callback;

/**
 * Asks the user-operations service for the e-government texts and for the hand-off address; the
 * answers reach the listener through the visibility and data callbacks.
 */
public final class EGovernmentRequestHelper {

    public final void getEGovernmentVisibility(EGovernmentListener listener) {
        listener.onBeforeRequest();
        NetworkManager.getInstance().getUserOperationsService().getEGovernmentControl().enqueue((Callback) new EGovernmentVisibilityCallback(listener));
    }

    public final void requestEGovernmentData(EGovernmentListener listener) {
        listener.onBeforeRequest();
        NetworkManager.getInstance().getUserOperationsService().getEGovernmentData().enqueue((Callback) new EGovernmentDataCallback(listener, listener));
    }
}
