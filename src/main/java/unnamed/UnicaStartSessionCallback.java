package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;

/**
 * Callbacks for starting a new Unica session.
 * 
 */
public interface UnicaStartSessionCallback extends RequestListener {

    /**
     * Callback invoked when a Unica session starts.
     * 
     * @param response
     *            Session start response.
     */
    void onUnicaSessionStarted(UnicaStartSessionResponse response);

    /**
     * Callback invoked when an error occurs while starting a Unica session.
     * 
     * @param error
     *            error object.
     */
    void onError(INGError error);
}
