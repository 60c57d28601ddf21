package unnamed;

import com.dorvevel.networking.model.request.approval.GetApprovalStatusListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Delivers the approval status list payload. Unlike ApprovalRuleSetResponseCallback and ApprovalGroupLevelsResponseCallback, it does not
 * call onAfterRequest itself.
 */
public final class ApprovalStatusListResponseCallback extends ResponseCallback {
    final ApprovalApi apiClient;
    final ApprovalApi.ApprovalStatusListCallback callback; // The callback for the request

    public ApprovalStatusListResponseCallback(ApprovalApi apiClient, RequestListener requestCallback, ApprovalApi.ApprovalStatusListCallback callback) {
        super(requestCallback);
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object success) {
        CompositionResponse compositionResponse = (CompositionResponse) success;
        // The payload must be a GetApprovalStatusListResponse, or the cast throws.
        callback.onApprovalStatusList((GetApprovalStatusListResponse) compositionResponse.getResponse());
    }
}
