/*
 * Handles a successful execute-step reply from SmsBlacklistService.executeRemoveUserSmsBlacklist
 * and tells the SmsBlacklistExecuteCallback that the action is done.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class ConfirmBlacklistCallback extends JsonResponseHandler {
    final SmsBlacklistService owner;
    final SmsBlacklistExecuteCallback listener;

    public ConfirmBlacklistCallback(SmsBlacklistService smsBlacklistService, SmsBlacklistExecuteCallback actionCallback) {
        this.owner = smsBlacklistService;
        this.listener = actionCallback;
    }

    @Override
    public final void handleResponse(Object result) {
        ((CompositionResponse) result).getResponse();
        // The listener gets no response body, only onAfterRequest followed by onAction with no
        // arguments.
        this.listener.onAfterRequest();
        this.listener.onAction();
    }
}
