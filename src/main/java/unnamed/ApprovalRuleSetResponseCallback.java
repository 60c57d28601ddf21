package unnamed;

import com.dorvevel.networking.model.request.approval.GetApprovalRuleSetResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Success handler for rule-set requests. It ends the request state with onAfterRequest, then casts
 * and delivers the GetApprovalRuleSetResponse payload.
 */
public final class ApprovalRuleSetResponseCallback extends ResponseCallback {
    final ApprovalApi apiClient;
    final ApprovalApi.RuleSetCallback callback; // The callback for the request

    public ApprovalRuleSetResponseCallback(ApprovalApi apiClient, RequestListener requestCallback, ApprovalApi.RuleSetCallback callback) {
        super(requestCallback);
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        CompositionResponse success = (CompositionResponse) response;
        callback.onAfterRequest();
        callback.onRuleSet((GetApprovalRuleSetResponse) success.getResponse());
    }
}
