package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.PreRegisterWithTcknResponse;

/**
 * Told by AuthRepository when a pre-registration by identity number has been answered; the
 * communication list that follows it comes through CommunicationCallback.
 */
public interface PreRegisterWithTcknCallback extends CommunicationCallback {
    void onPreRegisterSuccess(CompositionResponse<PreRegisterWithTcknResponse> response);
}
