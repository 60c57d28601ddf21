package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.PreRegisterBaseResponse;

/**
 * Told by AuthRepository when a pre-registration by customer number has been answered; the
 * communication list that follows it comes through CommunicationCallback.
 */
public interface PreRegisterWithUserCallback extends CommunicationCallback {
    void onPreRegisterSuccess(CompositionResponse<? extends PreRegisterBaseResponse> response);
}
