package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.CommunicationResponse;

/**
 * Told by AuthRepository when the communication list (the customer's phones, encrypted) has come.
 */
public interface CommunicationCallback extends RequestListener {
    void onCommunicationReceived(CompositionResponse<CommunicationResponse> response);
}
