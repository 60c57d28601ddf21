/*
 * Turns the confirm-step reply from SmsBlacklistService.confirmRemoveUserSmsBlacklist into a
 * ConfirmRemoveUserSmsBlacklistResponse for the SmsBlacklistRemoveCallback. BlacklistErrorCallback
 * handles the failure side of the same request.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.ConfirmRemoveUserSmsBlacklistResponse;

public final class ConfirmUserBlacklistCallback extends JsonResponseHandler {
    final SmsBlacklistService owner;
    final SmsBlacklistRemoveCallback listener;

    public ConfirmUserBlacklistCallback(SmsBlacklistService smsBlacklistService, SmsBlacklistRemoveCallback smsBlacklistRemoveCallback) {
        this.owner = smsBlacklistService;
        this.listener = smsBlacklistRemoveCallback;
    }

    @Override
    public final void handleResponse(Object result) {
        // The result must be a CompositionResponse that wraps this response type, or a cast throws
        // ClassCastException before any listener call.
        ConfirmRemoveUserSmsBlacklistResponse response = (ConfirmRemoveUserSmsBlacklistResponse) ((CompositionResponse) result).getResponse();
        // onAfterRequest comes before onSmsBlacklistRemoved, the same order BlacklistErrorCallback
        // uses.
        this.listener.onAfterRequest();
        this.listener.onSmsBlacklistRemoved(response);
    }
}
