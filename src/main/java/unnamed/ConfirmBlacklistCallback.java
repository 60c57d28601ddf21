package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * The response body is ignored on success. The listener gets onAfterRequest, then onAction.
 */
public final class ConfirmBlacklistCallback extends JsonResponseHandler {
    final SmsBlacklistService owner;
    final ActionCallback listener;

    public ConfirmBlacklistCallback(SmsBlacklistService smsBlacklistService, ActionCallback actionCallback) {
        this.owner = smsBlacklistService;
        this.listener = actionCallback;
    }

    @Override
    public final void handleResponse(Object obj) {
        ((CompositionResponse) obj).getResponse();
        this.listener.onAfterRequest();
        this.listener.onSuccess();
    }
}
