package unnamed;

import com.dorvevel.networking.model.response.user_operations.GetRPAControlResponse;

/**
 * The interface Rpa control listener.
 */
public interface RpaControlListener extends RequestListener {
    /**
     * On rpa control loaded.
     *
     * @param getRPAControlResponse the get rpa control response
     */
    void onRpaControlLoaded(GetRPAControlResponse getRPAControlResponse);
}
