package unnamed;

import com.dorvevel.networking.model.response.unica.UnicaEndSessionResponse;

/**
 * Callbacks for ending a Unica session.
 * 
 * 
 */
public interface UnicaEndSessionCallback extends RequestListener {

    /**
     * Callback invoked when a Unica session is ended.
     * 
     * @param response
     *            session end response.
     */
    void onUnicaSessionEnded(UnicaEndSessionResponse response);
}
