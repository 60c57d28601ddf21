package unnamed;

import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HibritUrlResponse;

/**
 * Receives the hybrid URL response. Request start, end and errors come through RequestListener.
 */
public interface UrlResponseCallback extends RequestListener {

    /**
     * On url response.
     *
     * @param response the response
     */
    void onUrlResponse(HibritResponse<HibritUrlResponse> response);
}
