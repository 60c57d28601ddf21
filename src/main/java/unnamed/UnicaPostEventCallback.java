package unnamed;

import com.dorvevel.networking.model.response.unica.UnicaPostEventResponse;

/**
 * Callbacks for posting Unica events.
 * 
 */
public interface UnicaPostEventCallback extends RequestListener {

    /**
     * Callback invoked with the Unica post event response.
     * 
     * @param response
     *            Unica post event response.
     */
    void onUnicaEventPosted(UnicaPostEventResponse response);

    /**
     * Callback invoked without a Unica post event response.
     */
    void onUnicaEventFailed();
}
