package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.info.GetInfoResponse;

/**
 * Hears the info text that InfoService fetched for an info code.
 */
public interface InfoCallback extends RequestListener {
    void onInfoReceived(CompositionResponse<GetInfoResponse> response);
}
